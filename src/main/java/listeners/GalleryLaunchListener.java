/*
 * Handles the gallery button by closing the chooser dialog and launching an image pick through the
 * activity's gallery launcher. If launching throws ActivityNotFoundException, a GET_CONTENT
 * request for images is launched instead. AppConstants.isPremium is set to true after whichever
 * launch call succeeds.
 */
package listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.network.AppConstants;
import photo.editor.accident.activities.MainActivity;

public final class GalleryLaunchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public GalleryLaunchListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            // These flags request read access to the returned image URI and let that access be
            // persisted.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                mainActivity.galleryLauncher.launch(intent);
                AppConstants.isPremium = true;
            } else {
                new Intent("android.intent.action.GET_CONTENT").setType("image/*");
                mainActivity.galleryLauncher.launch(intent);
                AppConstants.isPremium = true;
            }
        } catch (ActivityNotFoundException unused) {
            // This fallback runs when the pick action cannot be started; GET_CONTENT lets any
            // content provider supply an image.
            Intent intent2 = new Intent();
            intent2.setType("image/*");
            intent2.setAction("android.intent.action.GET_CONTENT");
            mainActivity.galleryLauncher.launch(intent2);
            AppConstants.isPremium = true;
        }
    }
}
