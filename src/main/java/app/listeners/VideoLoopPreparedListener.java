package app.listeners;

import android.media.MediaPlayer;

import photo.editor.accident.WpStatusSaver.PlayVideoActivity;

/**
 * Looping is set at prepare time, so the video repeats without end.
 */
public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    public final void onPrepared(MediaPlayer mediaPlayer) {
        String path = PlayVideoActivity.videoPath;
        mediaPlayer.setLooping(true);
    }
}
