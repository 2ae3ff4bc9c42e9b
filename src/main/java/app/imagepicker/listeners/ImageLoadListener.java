/*
 * Callback pair for image loading: onImagesLoaded delivers the list, and onLoadFailed delivers the
 * NullPointerException.
 */
package app.imagepicker.listeners;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public interface ImageLoadListener {
    void onImagesLoaded(ArrayList<Image> images);
    void onLoadFailed(NullPointerException e);
}
