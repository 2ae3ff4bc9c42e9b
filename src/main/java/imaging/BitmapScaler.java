package imaging;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a given size.
 */
public final class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Filtering smooths the result; the target size may change the aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
