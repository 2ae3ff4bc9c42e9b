/*
 * Serves two dialog buttons through one listener, chosen by kind: 0 makes an AlertDialog.Builder
 * cancelable, and any other value dismisses the dialog and calls openActivity(null) on a
 * BlurActivity.
 */
package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.editor.accident.imageblur.BlurActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((AlertDialog.Builder) target).setCancelable(true);
                break;
            default: {
                BlurActivity activity = (BlurActivity)target;
                dialog.dismiss();
                activity.openActivity(null);
            }
        }
    }
}
