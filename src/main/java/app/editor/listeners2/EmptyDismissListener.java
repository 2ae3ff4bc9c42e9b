/*
 * Dismisses the dialog, whichever button was pressed.
 */
package app.editor.listeners2;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

}
