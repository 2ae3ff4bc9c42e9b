/*
 * Handles the image picker's result by extracting one file path and starting a Glide bitmap load
 * of it, scaled centre-inside to a square of the screen width. The load's target then replaces the
 * selected collage piece. On API 33 and above the path comes from the result's URI; below that it
 * comes from the first image in the picker's parcelable list extra.
 */
package app.collage.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import photo.editor.accident.CollageMaker.CollageMakerActivity;
import app.util.BitmapLoader;

public final class ImagePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CollageMakerActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        String path;
        // Cancelled or empty results are ignored.
        if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            Uri data = activityResult.getData().getData();
            try {
                // If the activity's own URI conversion throws, BitmapLoader's conversion is tried
                // instead; exceptions from that second call are not caught here.
                path = this.activity.getPathFromUri(data);
            } catch (Exception unused) {
                path = BitmapLoader.getRealPathFromUri(this.activity, data);
            }
        } else {
            ArrayList parcelableArrayListExtra = activityResult.getData().getParcelableArrayListExtra("ImagePickerImages");
            try {
                // A missing or empty list throws here, which shows a toast and returns before any
                // load starts.
                path = ((Image) parcelableArrayListExtra.get(0)).f;
            } catch (Exception unused2) {
                Toast.makeText(this.activity, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestBuilder<android.graphics.Bitmap> request = Glide.with(this.activity).asBitmap().load(path).centerInside();
        // One value serves as both sides, so a width of 1080 gives a 1080 by 1080 target.
        int size = this.activity.screenWidth;
        request.into(new ImageLoadTarget(this, size, size, path));
    }

    public ImagePickResultCallback(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }
}
