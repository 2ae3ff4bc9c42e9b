/*
 * Adds the image left in AppConfig.bitmap as a new sticker when a launched activity returns
 * RESULT_OK, then clears the shared field so the bitmap is used only once.
 */
package app.editor.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.accident.Blender.BlenderActivity;

import imaging.BitmapScaler;
import app.util.AppConfig;

/**
 * Activity result callback that adds the prepared image as a sticker.
 */
public final class ImageResultCallback implements ActivityResultCallback {
    public final BlenderActivity activity;

    public ImageResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (AppConfig.bitmap == null) {
                Toast.makeText(activity, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_LONG).show();
                return;
            }

            // Scale bitmap if it exceeds maximum width
            if (AppConfig.bitmap.getWidth() > activity.maxWidth) {
                // Wider images are shrunk to maxWidth and keep their aspect ratio through integer
                // math, so a 2000×1500 bitmap with maxWidth 1000 becomes 1000×750; narrower images
                // keep their size.
                AppConfig.bitmap = BitmapScaler.scale(
                    AppConfig.bitmap,
                    activity.maxWidth,
                    (activity.maxWidth * AppConfig.bitmap.getHeight()) / AppConfig.bitmap.getWidth()
                );
            }

            // Add as sticker
            activity.addSticker(AppConfig.bitmap);

            // Clean up
            AppConfig.bitmap = null;
            System.gc();
        }
    }
}
