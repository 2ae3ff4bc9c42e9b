/*
 * Closes a camera activity with an OK result whose extra "ImagePickerImages" holds the picked
 * images. Both outcomes finish the activity, and the empty case still sends a list, so the caller
 * always gets that extra.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;

import java.util.ArrayList;

public final class CameraResultCallback implements PickerCallback {
    public final CameraActivity activity;

    public CameraResultCallback(final CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoImagesPicked() {
        // An empty list rather than no extra, so a reader of "ImagePickerImages" gets a list with
        // zero items instead of nothing.
        Intent emptyData = new Intent();
        emptyData.putParcelableArrayListExtra("ImagePickerImages", new ArrayList<>());
        activity.setResult(Activity.RESULT_OK, emptyData);
        activity.finish();

    }

    @Override
    public final void onImagesPicked(ArrayList<Image> images) {
        Intent dataIntent = new Intent();
        dataIntent.putParcelableArrayListExtra("ImagePickerImages", images);
        // The result is set before finish() so it is delivered to the activity that started this
        // one.
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();

    }

}
