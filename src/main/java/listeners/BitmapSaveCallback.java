/*
 * Receives a bitmap from an asynchronous producer and writes it to the given file through the face
 * activity, then hides the sticker pack progress indicator.
 */
package listeners;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;
import photo.editor.accident.activities.FaceActivity;

public final class BitmapSaveCallback implements Callback<Bitmap> {

    public final FaceActivity activity;
    public final File file;

    public BitmapSaveCallback(FaceActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onFailure() {

    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        final FaceActivity activity = this.activity;
        final File file = this.file;
        try {
            activity.saveBitmap(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This line runs even when saveBitmap throws, because the IOException is only printed, so
        // the progress indicator is hidden whether or not the write succeeded.
        activity.stickerPackProgress.setVisibility(View.GONE);
    }
}
