package photo.editor.accident.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import app.ads.ActivityHost;
import app.util.AppConfig;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.imageblur.BlurActivity;
import photo.editor.accident.utilities.CropImageView;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Crops the photo handed over in AppConfig.bitmap and leaves the result there. Started for a
 * result (Blender, the photo editor) it returns RESULT_OK; started from the home flow it opens the
 * screen of the current feature mode (AppConfig.featureMode).
 */
public class CropImageActivitySqurePic extends ActivityHost {
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // The image arrives only through the static AppConfig.bitmap; without one there is nothing
        // to crop, so the screen closes.
        Bitmap bitmap = AppConfig.bitmap;
        if (bitmap == null) {
            Toast.makeText(this, "Can not Handle This Image Please Choose Another One !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setImageBitmap(bitmap);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.cropdone).setOnClickListener(v -> cropDone());
    }

    public void cropDone() {
        // The crop replaces the input in AppConfig.bitmap, where the caller or the next screen
        // picks it up.
        AppConfig.bitmap = cropImageView.getCroppedBitmap();
        // Non-null only when started for a result; that caller reads the crop from
        // AppConfig.bitmap itself.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        showInterstitialThenLaunch(0, this, new Intent(this, screenFor(AppConfig.featureMode)));
        // Finished so that going back from the feature screen does not return to the crop.
        finish();
    }

    /**
     * The screen of each feature mode set by the home tiles: 1 photo frame, 3 square picture,
     * 4 blender, 9 blur, 12 scrapbook; the photo editor (2) for the rest.
     */
    public static Class<?> screenFor(int mode) {
        // Any unlisted value, including a mode never set, opens ProWeldaNia.
        switch (mode) {
            case 1:
                return FaceActivity.class;
            case 3:
                return SqurepicActivity.class;
            case 4:
                return BlenderActivity.class;
            case 9:
                return BlurActivity.class;
            case 12:
                return ScrapbookActivity.class;
            default:
                return ProWeldaNia.class;
        }
    }
}
