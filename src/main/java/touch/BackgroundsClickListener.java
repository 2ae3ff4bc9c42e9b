/*
 * Opens the square editor's backgrounds panel on click. On the first click it lists the images in
 * the assets folder "bgs" and puts them in a horizontal list; later clicks only show the panel.
 */
package touch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.filters.BackgroundAdapter;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The square editor's BGs option: opens the backgrounds panel, filling its list from the assets
 * folder "bgs" the first time.
 */
public final class BackgroundsClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;
    public final int mode;

    public BackgroundsClickListener(SqurepicActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        RecyclerView list = activity.findViewById(R.id.cutebgHV);
        // The adapter is built only once; later clicks reuse it as it is.
        if (list.getAdapter() == null) {
            String[] names;
            try {
                names = activity.getAssets().list("bgs");
            } catch (IOException e) {
                // A failed listing yields an empty list rather than leaving the panel without an
                // adapter.
                names = null;
            }
            list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            list.setAdapter(new BackgroundAdapter(activity, names == null ? new String[0] : names));
        }
        activity.showPanel(activity.cuteBgLayout);
    }
}
