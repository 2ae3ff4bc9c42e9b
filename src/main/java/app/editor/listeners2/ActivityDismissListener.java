/*
 * A dialog button listener that dismisses the dialog and then opens the next screen on its owner.
 * Kind 0 casts the owner to EraserActivity and calls openScreen(null). Any other kind casts it to
 * SqurepicActivity and calls openActivity(null).
 */
package app.editor.listeners2;

import android.content.DialogInterface;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

import app.ads.ActivityHost;

public final class ActivityDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final ActivityHost owner;

    public ActivityDismissListener(ActivityHost activityHost, int kind) {

        this.kind = kind;

        this.owner = activityHost;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (kind) {

            case 0: {

                // If the owner is not an EraserActivity, this cast throws ClassCastException
                // before the dialog is dismissed.
                EraserActivity host = (EraserActivity) owner;

                dialogInterface.dismiss();

                host.openScreen(null);

                return;
            }

            default: {

                SqurepicActivity host = (SqurepicActivity) owner;

                dialogInterface.dismiss();

                host.openActivity(null);

                return;
            }

        }

    }

}
