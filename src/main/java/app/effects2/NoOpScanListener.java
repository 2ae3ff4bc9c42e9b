/*
 * Scan-completion callback with an empty body, handed to MediaScannerConnection.scanFile by
 * FilterAdapter.saveBitmap.
 */
package app.effects2;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
    }
}
