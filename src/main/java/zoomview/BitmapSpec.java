package zoomview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap together with the rotation (a multiple of 90 degrees) it is to be shown with.
 */
public class BitmapSpec {
    public Bitmap bitmap;
    public int rotation;

    public BitmapSpec(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // 450 becomes 90; a negative rotation stays negative, e.g. -450 becomes -90.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isOrientationChanged() {
        // True for 90, 270 and -90, where width and height swap.
        return (rotation / 90) % 2 != 0;
    }

    /** Width as shown, after the rotation. */
    public int getWidth() {
        return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    /** Height as shown, after the rotation. */
    public int getHeight() {
        return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /** Turns the bitmap about its centre and moves it back to the origin. */
    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        // Only the raw bitmap is rotated, not the view.
        if (rotation != 0) {
            // For 200x100 at 90: the centre goes to the origin, turns, then is shifted by (50,
            // 100), filling 0..100 by 0..200.
            matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        return matrix;
    }
}
