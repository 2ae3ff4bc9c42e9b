package sticker;

import android.graphics.Bitmap;

/**
 * Where an image sticker sits and what it shows: position and size in pixels inside its parent,
 * rotation in degrees, and either a bitmap or a path ("file:///android_asset/..." or a file
 * path). type is "STICKER", "STICKER2" (from a pack) or "STICKER3" (a photo).
 */
public final class StickerInfo {
    /**
     * Pixels relative to the parent, as setX and setY use them; getComponentInfo writes them back.
     */
    public int x;
    public int y;
    public int width;
    public int height;
    public float rotation;
    /**
     * Shown only when EditorItemView.stickerMode is 1; otherwise path is loaded.
     */
    public Bitmap bitmap;
    public String type;
    public String path;
}
