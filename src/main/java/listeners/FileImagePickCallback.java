/*
 * Receives the camera capture result and loads the photo written to the activity's
 * currentPhotoPath. It stores the file's URI and a bitmap decoded at the activity's target size in
 * the shared AppConfig fields. It then opens the eraser or the crop screen depending on
 * AppConfig.featureMode.
 */
package listeners;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import app.network.AppConstants;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.activities.CropImageActivitySqurePic;
import photo.editor.accident.activities.MainActivity;
import app.util.AppConfig;
import app.util.BitmapLoader;

public final class FileImagePickCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public FileImagePickCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MainActivity mainActivity = this.activity;
        // A successful result with no stored path takes the else branch like a cancel and only
        // clears the flag.
        if (result.getResultCode() == Activity.RESULT_OK && mainActivity.currentPhotoPath != null) {
            AppConstants.isPremium = false;
            File file = new File(mainActivity.currentPhotoPath);
            // If the capture app wrote no file, nothing more happens and no message is shown.
            if (file.exists()) {
                try {
                    // The URI is stored before decoding, so it stays set even when decoding fails
                    // below.
                    AppConfig.imageUri = Uri.fromFile(file);
                    AppConfig.bitmap = BitmapLoader.decodeSampledBitmap(mainActivity, Uri.fromFile(file), mainActivity.targetWidth, mainActivity.targetHeight);
                    if (AppConfig.bitmap == null) {
                        Toast.makeText(mainActivity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                    } else if (AppConfig.featureMode == 7) {
                        mainActivity.openActivity(EraserActivity.class);
                    } else {
                        mainActivity.openActivity(CropImageActivitySqurePic.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mainActivity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AppConstants.isPremium = false;
        }
    }
}
