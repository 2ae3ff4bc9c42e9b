/*
 * Receives the Glide result for an uncached premium leak item. On success it writes the thumbnail
 * through the static LeakAdapter.saveBitmap and logs any write failure. In both outcomes it hides
 * the row's spinner.
 */
package app.effects2;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.IOException;

import callbacks.Callback;

public final class LeakSaveCallback implements Callback<Bitmap> {
    public final LeakAdapter adapter;
    public final File file;
    public final LeakAdapter.LeakViewHolder holder;

    public LeakSaveCallback(LeakAdapter leakAdapter, File file, LeakAdapter.LeakViewHolder leakViewHolder) {
        this.adapter = leakAdapter;
        this.file = file;
        this.holder = leakViewHolder;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        try {
            // A failed save leaves no file behind, so the next bind loads the image again.
            LeakAdapter.saveBitmap(this.adapter, bitmap, this.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure() {
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
