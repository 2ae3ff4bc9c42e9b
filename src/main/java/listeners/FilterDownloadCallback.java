/*
 * Follows the same pattern as the effect callback, but for filters. When the download finishes,
 * the file named fileName inside the directory file is decoded into the activity's filterBitmap
 * and applyEffects runs; on error a toast is shown and busy is reset.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import download.DownloadListener;
import photo.editor.accident.activities.ProWeldaNia;

public final class FilterDownloadCallback implements DownloadListener {
    public final ProWeldaNia activity;
    public final File file;
    public final String fileName;
    public FilterDownloadCallback(ProWeldaNia activity, File file, String fileName) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final void onError() {
        ProWeldaNia activity = this.activity;
        Toast.makeText(activity, "Download Filter Error!!",
                Toast.LENGTH_SHORT).show();
        activity.busy = false;
        activity.binding.loadingLayout.setVisibility(View.INVISIBLE);
    }
    @Override
    public final void onDownloadComplete() {
        File file = this.file;
        // file is the directory and fileName is the entry within it, so a download saved under
        // another path is not found here and decodes to null.
        File newFilterFile = new File(file, this.fileName); // Get Filter File
        BitmapFactory.Options filterOptions = new BitmapFactory.Options();
        Bitmap decodeFile = BitmapFactory.decodeFile(newFilterFile.getPath(), filterOptions);// Bitmap Filter
        ProWeldaNia activity = this.activity;
        activity.filterBitmap = decodeFile;
        activity.applyEffects();
    }
}
