package filters;

import android.graphics.Bitmap;

import app.rotation.Rotation;

/**
 * Stand-in for GPUImage's GPUImageTwoInputFilter: a filter with a second image (a lookup table or
 * a light leak) and the rotation and flips of that image.
 */
public class TwoInputFilter extends BaseFilter {
    public Bitmap bitmap;
    public Rotation rotation = Rotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;

    /**
     * Keeps even a recycled bitmap, which GPUImage's setBitmap ignores.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }
}
