/*
 * Dialog button handler for the collage screen. A click closes the dialog, then calls the
 * activity's openActivityAndFinish with a null argument.
 */
package app.collage.ui;

import android.content.DialogInterface;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

public final class CollageResetDialogListener implements DialogInterface.OnClickListener {
    public final CollageMakerActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The reset receives null.
        CollageMakerActivity collageMakerActivity = this.activity;
        dialogInterface.dismiss();
        // The dialog is dismissed before this call, so it is already closed when the activity call
        // runs.
        collageMakerActivity.openActivityAndFinish(null);
    }

    public CollageResetDialogListener(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }
}
