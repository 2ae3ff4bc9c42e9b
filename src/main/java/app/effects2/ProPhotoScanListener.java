/*
 * Scan-completion callback passed to MediaScannerConnection.scanFile by LeakAdapter.saveBitmap,
 * which constructs it with mode 0.
 */
package app.effects2;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan-completion callback that does nothing, whatever the mode.
 */
public final class ProPhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Read only by the switch in onScanCompleted, where both arms return at once.
     */
    public final int mode;

    public ProPhotoScanListener(int i) {
        this.mode = i;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
