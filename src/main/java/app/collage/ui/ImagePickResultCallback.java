package app.collage.ui;

import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.o_2;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import photo.editor.accident.CollageMaker.CollageMakerActivity;
import app.util.DensityUtils;

/**
 * Handles the picker result, resolves a file path and loads it at imageSize square.
 */
public final class ImagePickResultCallback implements ActivityResultCallback {
    public final CollageMakerActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String path;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is RESULT_OK; cancelled or empty results are ignored.
        if (activityResult.getResultCode() != -1 || activityResult.getData() == null) {
            return;
        }
        // API 33+ results carry a Uri, older ones a parcelable image list from the picker library.
        if (Build.VERSION.SDK_INT >= 33) {
            Uri data = activityResult.getData().getData();
            try {
                path = this.activity.resolveImagePath(data);
            } catch (Exception unused) {
                // Falls back to a second Uri-to-path route if the first throws.
                path = DensityUtils.getPathFromUri(this.activity, data);
            }
        } else {
            ArrayList parcelableArrayListExtra = activityResult.getData().getParcelableArrayListExtra("ImagePickerImages");
            try {
                // Only the first picked image is used; an empty or missing list shows a toast.
                path = ((Image) parcelableArrayListExtra.get(0)).f;
            } catch (Exception unused2) {
                Toast.makeText(this.activity, "Something Went Wrong!!!", 0).show();
                return;
            }
        }
        o_2 request = (o_2) ((o_2) com.bumptech.glide.b_2.b(this.activity).g(this.activity).i().J(path).c()).i();
        int size = this.activity.imageSize;
        request.H(new ImageLoadTarget(this, size, size, path), request);
    }

    public ImagePickResultCallback(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }
}
