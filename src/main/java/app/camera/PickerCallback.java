/*
 * Reports the outcome of an image pick: either nothing, or a list of images.
 */
package app.camera;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public interface PickerCallback {
    void onNoImagesPicked();
    void onImagesPicked(ArrayList<Image> images);
}
