package app.effects2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

import b8.EditorItem;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Scan-completion callback. Mode 0 does nothing, and any other mode only reads
 * ProWeldaNia.editorItems into a local and ignores it.
 */
public final class ProPhotoScanListener implements MediaScannerConnection.OnScanCompletedListener {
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
                ArrayList<EditorItem> arrayList = ProWeldaNia.editorItems;
                return;
        }
    }
}
