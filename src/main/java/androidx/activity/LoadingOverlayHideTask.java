package androidx.activity;

import android.view.View;
import android.view.WindowManager;

import photo.editor.accident.activities.MainActivity;

/**
 * Delayed home-screen task (kind 1): ends the first-launch loading overlay, hiding it and making
 * the window touchable again.
 */
public final class LoadingOverlayHideTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public LoadingOverlayHideTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.loadingOverlay != null) {
            activity.loadingOverlay.setVisibility(View.GONE);
        }
        // The window is made touchable even when the overlay is null, so touches never stay
        // blocked after this task runs.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
