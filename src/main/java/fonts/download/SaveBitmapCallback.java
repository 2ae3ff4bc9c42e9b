/*
 * Caches a loaded preview bitmap in the file given at construction by calling the adapter's
 * saveBitmap. Failed loads do nothing, and a save error is only printed.
 */
package fonts.download;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;

public final class SaveBitmapCallback implements Callback<Bitmap> {
    public final FontAdapter adapter;
    public final File file;

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        try {
            this.adapter.saveBitmap(bitmap, this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SaveBitmapCallback(FontAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
