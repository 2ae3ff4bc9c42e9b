/*
 * Handles the feedback button. It marks the rating as done through the activity's rating helper,
 * closes the dialog and thanks the user with a short toast.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import photo.editor.accident.activities.MainActivity;

public final class FeedbackListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public FeedbackListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        // The rating is recorded first, so it is kept even if closing the dialog fails.
        mainActivity.ratingHelper.onRated();
        // cancel is tried first, and if it throws, dismiss closes the dialog instead.
        try {
            dialog.cancel();
        } catch (Exception unused) {
            dialog.dismiss();
        }
        Toast.makeText(mainActivity, "Thank You For Your Honest Feedback!!", Toast.LENGTH_SHORT).show();
        try {
            dialog.cancel();
        } catch (Exception unused2) {
            dialog.dismiss();
        }
    }
}
