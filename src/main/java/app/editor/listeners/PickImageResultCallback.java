/*
 * Takes a gallery pick when the picker returns RESULT_OK with data. It records the URI and a
 * picked flag in shared AppConfig fields, then decodes the image scaled to the screen into
 * AppConfig.bitmap. Finally it opens the crop activity through the activity's editorLauncher.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.network.AppConstants;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.activities.CropImageActivitySqurePic;

import app.util.AppConfig;

/**
 * Activity result callback for gallery image selection.
 * Loads the selected image and opens CropImageActivitySqurePic.
 */
public final class PickImageResultCallback implements ActivityResultCallback {
    public final BlenderActivity activity;

    public PickImageResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // A result with no data returns silently, leaving AppConfig untouched.
            if (data == null) {
                return;
            }

            AppConstants.isPremium = false;
            Uri selectedImageUri = data.getData();
            AppConfig.imageUri = data.getData();
            AppConfig.imagePicked = true;

            try {
                // The longer of screen width and height sets the limit: on a 1080×2340 display, an
                // image whose larger side exceeds 2340 is shrunk so that side becomes 2340. A
                // failed decode yields null instead of throwing.
                AppConfig.bitmap = BitmapLoader.loadScaledBitmap(
                    activity,
                    selectedImageUri,
                    activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels
                );
                Intent intent = new Intent(activity, CropImageActivitySqurePic.class);
                activity.editorLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Something went wrong on Creating Image!!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
