/*
 * Dialog button handler that closes the dialog and then finishes the activity it was built with,
 * so pressing the button leaves that screen.
 */
package listeners;

import android.content.DialogInterface;

import photo.editor.accident.activities.ProWeldaNia;

public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final ProWeldaNia activity;

    public ConfirmExitListener(ProWeldaNia proWeldaNia) {
        this.activity = proWeldaNia;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProWeldaNia proWeldaNia = this.activity;
        dialogInterface.dismiss();
        proWeldaNia.finish();
    }
}
