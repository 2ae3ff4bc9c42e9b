/*
 * Button handler that only dismisses the dialog it belongs to, so no cancel listener is notified.
 */
package app.effects2;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
