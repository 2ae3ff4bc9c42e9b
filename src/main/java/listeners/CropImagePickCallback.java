/*
 * Receives the result of an image pick and stores the chosen URI and its string form in shared
 * AppConfig fields. It decodes a bitmap scaled to the activity's target width and height into
 * AppConfig.bitmap. It then opens the next screen based on AppConfig.featureMode, and that screen
 * reads the shared fields.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.network.AppConstants;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.activities.CropImageActivitySqurePic;
import photo.editor.accident.activities.MainActivity;
import app.util.AppConfig;
import app.util.BitmapLoader;

public final class CropImagePickCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public CropImagePickCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity mainActivity = this.activity;
        // Any result but OK just clears the flag.
        if (result.getResultCode() == Activity.RESULT_OK) {
            AppConstants.isPremium = false;
            Intent data = result.getData();
            AppConfig.imageUri = data.getData();
            // A null URI stops here, with AppConfig.imageUri left null and no screen opened.
            if (AppConfig.imageUri != null) {
                AppConfig.imageUriString = data.getData().toString();
                // In feature mode 10 only the URI is stored: no bitmap is decoded and no activity
                // opens.
                if (AppConfig.featureMode != 10) {
                    try {
                        AppConfig.bitmap = BitmapLoader.decodeSampledBitmap(mainActivity, AppConfig.imageUri, mainActivity.targetWidth, mainActivity.targetHeight);
                        // A failed decode shows a toast and returns, so no screen opens with a
                        // null bitmap.
                        if (AppConfig.bitmap == null) {
                            Toast.makeText(mainActivity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mainActivity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mode 7 goes to the eraser, and every other mode except 10 goes to the square
                    // crop screen.
                    if (AppConfig.featureMode == 7) {
                        mainActivity.openActivity(EraserActivity.class);
                    } else {
                        mainActivity.openActivity(CropImageActivitySqurePic.class);
                    }
                }
            }
        } else {
            AppConstants.isPremium = false;
        }
    }
}
