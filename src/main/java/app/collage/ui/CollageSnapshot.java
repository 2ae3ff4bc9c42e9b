package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Renders the collage view to a bitmap for export.
 */
public final class CollageSnapshot {
    // Clears the touch state so it is not drawn, then renders the view into a bitmap
    public static Bitmap captureBitmap(photo.editor.accident.CustomCollage.PuzzleView collageView) {
        // Without clearing, the selection outline would appear in the captured image.
        collageView.clearHandling();
        // The size comes from the current view; a view not laid out has width or height 0 and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        collageView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
