/*
 * Caches a downloaded sticker category icon. StickerAdapter hands this callback to Glide together
 * with the target file and view holder. On success the bitmap is written through
 * StickerAdapter.saveBitmap, and then the holder's progress bar is hidden.
 */
package app.effects2;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;

public final class BitmapSaveCallback implements Callback<Bitmap> {

    public final StickerAdapter adapter;
    public final File file;
    public final StickerAdapter.StickerViewHolder holder;

    @Override
    public void onSuccess(Bitmap bitmap) {
        File file = this.file;
        try {
            adapter.saveBitmap(bitmap, file);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Runs on success and failure of the save alike.
        holder.progressBar.setVisibility(View.GONE);
    }

    public BitmapSaveCallback(StickerAdapter adapter, File file, StickerAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
    }

    @Override
    public void onFailure() {}
}
