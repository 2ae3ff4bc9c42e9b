/*
 * Places the image left in the shared AppConfig.bitmap field as the editor background when a
 * launched activity returns RESULT_OK. The bitmap is first fitted to the save layout's current
 * size and shown in the background view. Its size then becomes the fixed, centered size of both
 * the main and sticker layouts, so stickers cover the same area as the image. Finally the shared
 * field is cleared, so each result is used once, and the activity is flagged as centered.
 */
package app.editor.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.accident.Blender.BlenderActivity;

import app.util.AppConfig;
import app.util.DensityUtils;

/**
 * Activity result callback that sets the prepared image as background.
 */
public final class BitmapResultCallback implements ActivityResultCallback {
    public final BlenderActivity activity;

    public BitmapResultCallback(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // A missing bitmap means nothing usable was prepared, so the user is told and the
            // layouts keep their current size.
            if (AppConfig.bitmap == null) {
                Toast.makeText(activity, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_LONG).show();
                return;
            }

            // Scale image to layout dimensions
            AppConfig.bitmap = DensityUtils.resizeToFit(
                AppConfig.bitmap,
                activity.saveLayout.getWidth(),
                activity.saveLayout.getHeight()
            );

            // Set as background
            activity.backgroundImage.setImageBitmap(AppConfig.bitmap);

            // Update layout parameters
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
                AppConfig.bitmap.getWidth(),
                AppConfig.bitmap.getHeight()
            );
            layoutParams.gravity = 17; // Center gravity

            activity.mainLayout.setLayoutParams(layoutParams);
            activity.stickerLayout.setLayoutParams(layoutParams);
            activity.mainLayout.invalidate();
            activity.stickerLayout.invalidate();

            // Clean up
            AppConfig.bitmap = null;
            System.gc();
            activity.layoutCentered = true;
        }
    }
}
