package androidx.appcompat.widget;

import android.view.View;

import app.util.AppConfig;
import photo.editor.accident.activities.MyCollection;

/**
 * MyCollection's delayed start (kind 1): shows the grid, or the empty view when no image was
 * found, and hides the progress bar.
 */
public final class CollectionShowTask implements Runnable {
    public final MyCollection myCollection;
    public final int kind;

    public CollectionShowTask(MyCollection myCollection, int kind) {
        this.myCollection = myCollection;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // An empty path list shows the empty view instead of the grid.
        if (AppConfig.selectedImagePaths.size() <= 0) {
            myCollection.emptyView.setVisibility(View.VISIBLE);
            myCollection.recyclerView.setVisibility(View.GONE);
        } else {
            myCollection.emptyView.setVisibility(View.GONE);
            myCollection.recyclerView.setVisibility(View.VISIBLE);
        }
        // The progress bar is hidden in both cases, so loading always ends once this runs.
        myCollection.progressBar.setVisibility(View.GONE);
    }
}
