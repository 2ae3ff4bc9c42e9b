/*
 * Handles the outcome of an effect image download for the editor activity. On success it decodes
 * the saved file into the activity's effectBitmap and calls applyEffects; on failure it reports
 * the error and clears the loading state.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import download.DownloadListener;
import photo.editor.accident.activities.ProWeldaNia;

public final class EffectLoadCallback implements DownloadListener {
    public final ProWeldaNia activity;
    public final File file;
    public final String fileName;
    @Override
    public final void onDownloadComplete() {

        // Get Effect File
        File loadEffect = new File(file, fileName);
        // Default options decode the full image without scaling; decodeFile returns null if the
        // file cannot be decoded, and that null is still stored and applied.
        BitmapFactory.Options effectOptions = new BitmapFactory.Options();
        Bitmap decodeFile = BitmapFactory.decodeFile(loadEffect.getPath(), effectOptions); // Bitmap Effect
        activity.effectBitmap = decodeFile;
        activity.applyEffects();
    }

    @Override
    public final void onError() {
        // As in the filter callback, the loading state is cleared so a new leak can be picked.
        Toast.makeText(activity, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
        activity.busy = false;
        activity.binding.loadingLayout.setVisibility(View.INVISIBLE);
    }

    public EffectLoadCallback(ProWeldaNia activity, File file, String fileName) {
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
    }
}
