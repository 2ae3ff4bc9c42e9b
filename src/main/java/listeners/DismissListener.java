/*
 * Dialog button handler that only dismisses the dialog it was pressed in, whatever the button
 * index.
 */
package listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
