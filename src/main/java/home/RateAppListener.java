/*
 * Handles the "Like it" tap in the home rate dialog. It calls the activity's rating helper, opens
 * the Play Store listing for this package, then closes the dialog. onRated runs before the launch
 * is tried, so it runs even when no app can open the link.
 */
package home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import photo.editor.accident.activities.MainActivity;

/**
 * "Like it" in the home rate dialog: records the rating, opens the app's store page and closes
 * the dialog.
 */
public final class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.ratingHelper.onRated();
        // The store URL is built from the running package name, so it points at whichever package
        // is installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_LONG).show();
        }
        try {
            dialog.cancel();
        } catch (Exception e) {
            dialog.dismiss();
        }
    }
}
