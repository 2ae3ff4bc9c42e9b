/*
 * Receives picker selections, either as a list of images or as a single image.
 */
package app.imagepicker.listeners;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public interface ImageSelectionCallback {
    void onImagesSelected(ArrayList<Image> images);
    void onImageSelected(Image image);
}
