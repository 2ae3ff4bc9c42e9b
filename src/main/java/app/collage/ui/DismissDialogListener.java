package app.collage.ui;

import android.content.DialogInterface;

/**
 * Button that only closes its dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
