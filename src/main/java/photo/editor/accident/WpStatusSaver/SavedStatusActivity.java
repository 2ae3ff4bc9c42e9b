/*
 * Hosts a FileViewer fragment in savedcontainer, with a back button.
 */
package photo.editor.accident.WpStatusSaver;

import android.os.Bundle;

import app.ads.ActivityHost;
import app.editor.listeners.PickBackgroundClickListener;
import app.viewer.FileViewer;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Shows the statuses saved so far (the WPStatus folder) in a FileViewer.
 */
public class SavedStatusActivity extends ActivityHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        findViewById(R.id.back).setOnClickListener(new PickBackgroundClickListener(this, 4));
        // After recreation the fragment manager restores the existing FileViewer, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.savedcontainer, new FileViewer()).commit();
        }
    }
}
