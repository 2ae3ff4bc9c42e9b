/*
 * Click handler for a dialog button that closes the dialog and then ends the activity that owns
 * it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.accident.WpStatusSaver.WpActivity;

public final class DismissDialogFinishListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public DismissDialogFinishListener(WpActivity wpActivity, Dialog dialog) {
        this.activity = wpActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // The dialog is dismissed first, so it is already closed when the activity finishes.
        this.activity.finish();
    }
}
