/*
 * Handles the feedback button in a settings dialog: it records the rating through the settings
 * screen's rating helper, closes the dialog and thanks the user with a toast.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import photo.editor.accident.activities.Settings;

public final class FeedbackClickListener implements View.OnClickListener {

    public final Settings settings;
    public final Dialog dialog;

    public FeedbackClickListener(Settings settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Settings settings = this.settings;
        Dialog dialog = this.dialog;
        settings.ratingHelper.onRated();
        // Cancel is tried first, and dismiss is used only if cancel throws; the same close is
        // repeated after the toast.
        try {
            dialog.cancel();
        } catch (Exception e) {
            dialog.dismiss();
        }
        Toast.makeText(settings, "Thank You For Your Honest Feedback!!", Toast.LENGTH_SHORT).show();
        try {
            dialog.cancel();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }
}
