package app.collage.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import photo.editor.accident.CollageMaker.CollageMakerActivity;

/**
 * Button that only closes its dialog; the static list read is not used.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = CollageMakerActivity.selectedPaths;
        dialogInterface.dismiss();
    }
}
