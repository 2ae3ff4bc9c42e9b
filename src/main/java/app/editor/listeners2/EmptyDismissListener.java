package app.editor.listeners2;

import android.content.DialogInterface;

import photo.editor.accident.MagicEraser.FeatherActivity;

/**
 * Only dismisses the dialog and takes no other action.
 */
public final class EmptyDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        int result = FeatherActivity.RESULT_CODE;

        dialog.dismiss();

    }

}
