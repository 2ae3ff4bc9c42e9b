/*
 * Click handler for a dialog button that closes the dialog and then asks the activity to refresh.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.accident.WpStatusSaver.WpActivity;

public final class DismissDialogRefreshListener implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public DismissDialogRefreshListener(WpActivity wpActivity, Dialog dialog) {
        this.activity = wpActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // The refresh runs after dismissal, so the dialog is already gone by then.
        this.activity.refresh();
    }
}
