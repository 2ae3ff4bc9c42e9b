package state;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hand-off from the eraser to the feather screen: the picked photo and the cut-out made from it.
 */
public final class SharedState {
    /**
     * Static fields live as long as the process and are null until the eraser sets them.
     */
    public static Uri imageUri;
    public static Bitmap cutoutBitmap;
}
