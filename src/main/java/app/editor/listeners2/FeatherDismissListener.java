/*
 * Dismisses the dialog and then calls navigate(null) on the FeatherActivity.
 */
package app.editor.listeners2;

import android.content.DialogInterface;

import photo.editor.accident.MagicEraser.FeatherActivity;

public final class FeatherDismissListener implements DialogInterface.OnClickListener {

    public final FeatherActivity activity;

    public FeatherDismissListener(FeatherActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        FeatherActivity host = this.activity;

        dialogInterface.dismiss();

        host.navigate(null);

    }

}
