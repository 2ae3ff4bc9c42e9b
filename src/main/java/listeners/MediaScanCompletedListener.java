package listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback that ignores the result; it exists only because the scanner API takes a listener.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }
}
