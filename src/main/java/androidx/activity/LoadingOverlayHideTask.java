package androidx.activity;

import android.view.View;
import android.view.WindowManager;

import photo.editor.accident.activities.MainActivity;

/**
 * Delayed home-screen task (kind 1): ends the first-launch loading overlay, hiding it and making
 * the window touchable again.
 */
public final class LoadingOverlayHideTask implements Runnable {
    public final Object host;
    public final int kind;

    public LoadingOverlayHideTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) host;
        if (activity.loadingOverlay != null) {
            activity.loadingOverlay.setVisibility(View.GONE);
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
