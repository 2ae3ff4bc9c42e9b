package app.effects2;

import android.content.DialogInterface;

import photo.editor.accident.imageblur.BlurActivity;

/**
 * Closes a dialog. Mode 0 cancels it, which fires any cancel listener, and other modes dismiss it.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            default:
                // This local is read and never used.
                int requestCode = BlurActivity.DEFAULT_REQUEST_CODE;
                dialogInterface.dismiss();
                return;
        }
    }
}
