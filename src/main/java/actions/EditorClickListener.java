package actions;

import android.os.Handler;
import android.view.View;

import app.util.AppConfig;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;

/**
 * Home "photo editor" tile: selects feature 2 (the photo editor), then runs the permission check
 * 300 ms later.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public EditorClickListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Written before the delayed check so the chooser routes the photo to the editor.
        AppConfig.featureMode = 2;
        // The Handler binds to the looper of the thread that handles the click, the main thread,
        // so the check runs there 300 ms later.
        new Handler().postDelayed(new PermissionCheckRunnable(activity), 300L);
    }
}
