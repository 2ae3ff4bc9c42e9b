package androidx.constraintlayout.core.state;

import downloader.OnProgressListener;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Shows how much of a sticker pack the editor has downloaded, as a percentage.
 */
public final class StickerDownloadProgressListener implements OnProgressListener {
    public final ProWeldaNia activity;

    public StickerDownloadProgressListener(ProWeldaNia activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        if (totalBytes > 0) {
            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 25,
            // while 512 / 2048 * 100 gives 0.
            activity.binding.downloadProgressText.setText((currentBytes * 100 / totalBytes) + "%");
        }
    }
}
