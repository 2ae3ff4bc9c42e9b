/*
 * Dismisses the dialog, sets the host's target width to the larger of two given values, starts a
 * SaveTask, and then clears maxResolutionEnabled.
 */
package app.editor.listeners2;

import android.app.Dialog;
import android.view.View;

import photo.editor.accident.MagicEraser.FeatherActivity;

public final class FeatherSaveListener implements View.OnClickListener {

    public final FeatherActivity activity;

    public final Dialog dialog;

    public final int firstValue;

    public final int secondValue;

    public FeatherSaveListener(FeatherActivity featherActivity, Dialog dialog, int firstValue, int secondValue) {

        this.activity = featherActivity;

        this.dialog = dialog;

        this.firstValue = firstValue;

        this.secondValue = secondValue;

    }

    @Override
    public final void onClick(View view) {

        FeatherActivity host = this.activity;

        dialog.dismiss();

        // For example, values 3000 and 4000 give a target width of 4000.
        host.targetWidth = Math.max(firstValue, secondValue);

        host.new SaveTask().execute(new String[0]);

        // The flag is cleared only after the task has been started.
        activity.maxResolutionEnabled = false;

    }

}
