package listeners;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Receives the rendered bitmap and writes it to the file given at construction; completion needs
 * no work.
 */
public final class SaveBitmapCallback implements Callback<Bitmap> {
    public final ProWeldaNia editor;
    public final File outputFile;

    public SaveBitmapCallback(ProWeldaNia editing, File file) {
        this.editor = editing;
        this.outputFile = file;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        ProWeldaNia editor = this.editor;
        try {
            editor.saveBitmap(bitmap, this.outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The pack preview's spinner is hidden even when saving throws, so it never stays visible
        // after a failed save.
        editor.binding.stickerPackProgress.setVisibility(View.GONE);
    }
}
