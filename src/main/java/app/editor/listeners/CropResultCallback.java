/*
 * Handles the image chosen in the picker when it returns RESULT_OK. The returned URI and a picked
 * flag are stored in shared AppConfig fields. The image is then decoded, scaled to the screen's
 * larger dimension, into AppConfig.bitmap. Only after that decode call returns is the crop
 * activity launched through the activity's saveLauncher.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.network.AppConstants;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.activities.CropImageActivitySqurePic;

import app.util.AppConfig;

/**
 * Activity result callback for a picked image.
 * Loads the picked image and opens the crop activity for it.
 */
public final class CropResultCallback implements ActivityResultCallback {
    public final BlenderActivity activity;

    public CropResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Cancelled or failed results fall through silently.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                Toast.makeText(activity, "Something went wrong on Creating Image!!", Toast.LENGTH_LONG).show();
                return;
            }

            AppConstants.isPremium = false;
            AppConfig.imageUri = data.getData();
            AppConfig.imagePicked = true;

            try {
                // loadScaledBitmap catches its own decode and out-of-memory failures and returns
                // null, so the crop screen still opens; code that reads AppConfig.bitmap
                // afterwards must check it for null.
                AppConfig.bitmap = BitmapLoader.loadScaledBitmap(
                    activity,
                    AppConfig.imageUri,
                    activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels
                );
                Intent intent = new Intent(activity, CropImageActivitySqurePic.class);
                activity.saveLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Something went wrong on Creating Image!!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
