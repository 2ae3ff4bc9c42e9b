/*
 * Plays the video whose path a caller put in videoPath before opening this screen, with a back
 * button.
 */
package photo.editor.accident.WpStatusSaver;

import android.os.Bundle;
import android.widget.VideoView;

import app.ads.ActivityHost;
import app.listeners.VideoLoopPreparedListener;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Plays the video at videoPath in a loop.
 */
public class PlayVideoActivity extends ActivityHost {
    /**
     * This is static, so it must be set before the screen is created.
     */
    public static String videoPath;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        videoView = findViewById(R.id.videoview);
        // The listener is registered before the path is set, so it is in place when the video is
        // prepared.
        videoView.setOnPreparedListener(new VideoLoopPreparedListener());
        videoView.setVideoPath(videoPath);
        videoView.start();
    }
}
