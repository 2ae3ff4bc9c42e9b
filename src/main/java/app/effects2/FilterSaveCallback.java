/*
 * Receives the Glide result for an uncached premium filter. On success it stores the bitmap as the
 * thumbnail through FilterAdapter.saveBitmap and only logs a failed write. On failure it just
 * hides the spinner.
 */
package app.effects2;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;

public final class FilterSaveCallback implements Callback<Bitmap> {
    public final FilterAdapter adapter;
    public final File file;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterSaveCallback(FilterAdapter filterAdapter, File file, FilterAdapter.FilterViewHolder filterViewHolder) {
        this.adapter = filterAdapter;
        this.file = file;
        this.holder = filterViewHolder;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        try {
            this.adapter.saveBitmap(bitmap, this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even after a failed save, so the spinner is hidden whether or not the write
        // succeeded.
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure() {
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
