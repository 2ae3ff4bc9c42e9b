package app.listeners;

import android.app.Dialog;
import android.view.View;

import photo.editor.accident.WpStatusSaver.WpActivity;

/**
 * Same behaviour as DismissDialogRefreshListener: the dialog closes first, then the activity
 * refreshes.
 */
public final class DismissDialogRefreshListenerCopy implements View.OnClickListener {
    public final WpActivity activity;
    public final Dialog dialog;

    public DismissDialogRefreshListenerCopy(WpActivity wpActivity, Dialog dialog) {
        this.activity = wpActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.refresh();
    }
}
