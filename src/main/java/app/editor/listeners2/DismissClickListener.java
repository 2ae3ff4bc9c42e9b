package app.editor.listeners2;

import android.content.DialogInterface;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

/**
 * Both kinds end the same way: only the dialog is dismissed. kind does not change the visible
 * outcome.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // kind 0 reads EraserActivity state; any other value takes the default branch.
            case 0: {

                int index = EraserActivity.bgIndex;

                dialog.dismiss();

                return;
            }

            default: {

                int extra = SqurepicActivity.NO_EXTRA;

                dialog.dismiss();

                return;
            }

        }

    }
}
