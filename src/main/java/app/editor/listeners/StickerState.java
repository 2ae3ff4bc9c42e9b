package app.editor.listeners;

import android.graphics.Bitmap;

/**
 * State of one blender sticker, kept as the tag of its view: the id shown to the user, the bitmap
 * shown, the unblurred original every soft-edge pass starts from, and the soft-edge radius and
 * opacity set on it.
 */
public final class StickerState {
    public final int id;
    public final Bitmap bitmap;
    public final Bitmap originalBitmap;
    /**
     * blur and alpha stay mutable so a new soft-edge setting updates the tag in place; both
     * bitmaps are fixed.
     */
    public int blur;
    public int alpha;

    public StickerState(int id, Bitmap bitmap, Bitmap originalBitmap, int blur, int alpha) {
        this.id = id;
        this.bitmap = bitmap;
        this.originalBitmap = originalBitmap;
        this.blur = blur;
        this.alpha = alpha;
    }
}
