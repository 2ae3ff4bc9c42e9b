package androidx.activity.result;

import colorpicker.ColorListener;
import downloader.OnProgressListener;
import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * The editor's second sticker colour row (holder ProWeldaNia) and the download progress of the
 * face screen's sticker packs (holder FaceActivity); each method casts the holder to its screen.
 */
public final class StickerColorProgressListener implements ColorListener, OnProgressListener {
    public final Object holder;

    public StickerColorProgressListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public void onColorSelected(int color) {
        ((ProWeldaNia) holder).applyStickerColor(color);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // Casting needs a FaceActivity holder; a ProWeldaNia holder would throw ClassCastException
        // here.
        FaceActivity activity = (FaceActivity) holder;
        // A zero or unknown total skips the update, avoiding division by zero; 300 of 1200 bytes
        // shows 25%.
        if (totalBytes > 0) {
            activity.progressText.setText((currentBytes * 100 / totalBytes) + "%");
        }
    }
}
