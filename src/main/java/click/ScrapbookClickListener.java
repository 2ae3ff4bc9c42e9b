package click;

import android.os.Handler;
import android.view.View;

import app.util.AppConfig;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;

/**
 * Home "scrapbook" tile: selects feature 12 (the scrapbook), then runs the permission check
 * 300 ms later.
 */
public final class ScrapbookClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public ScrapbookClickListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Written before the delayed check so the crop screen routes the photo to the scrapbook.
        AppConfig.featureMode = 12;
        // The no-argument Handler uses the clicking thread's looper, so the check runs on the main
        // thread 300 ms later.
        new Handler().postDelayed(new PermissionCheckRunnable(activity), 300L);
    }
}
