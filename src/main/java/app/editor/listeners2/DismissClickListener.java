/*
 * A dialog click listener that only dismisses the dialog. Both kind branches do the same thing, so
 * kind never changes the behaviour.
 */
package app.editor.listeners2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {

                dialog.dismiss();

                return;
            }

            default: {

                dialog.dismiss();

                return;
            }

        }

    }
}
