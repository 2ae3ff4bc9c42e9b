/*
 * Continue button handler in a splash dialog: it dismisses the dialog, then lets the splash
 * activity proceed.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.accident.activities.SplashActivity2;

public final class SplashContinueClickListener implements View.OnClickListener {

    public final SplashActivity2 activity;
    public final Dialog dialog;

    public SplashContinueClickListener(SplashActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final SplashActivity2 activity = this.activity;
        Dialog dialog = this.dialog;

        // The dialog is closed before proceed runs, so it is gone whatever proceed does next.
        dialog.dismiss();
        activity.proceed();
    }
}
