/*
 * Copies the image entries out of the shared WpActivity.statuses list when the view is built. It
 * then hands that copy to ImageStatusAdapter in a two-column grid. The "no status" text shows only
 * when the copy is empty.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.statussaver.ImageStatusAdapter;
import photo.editor.accident.WpStatusSaver.WpActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The "Images" tab: the image statuses of WpActivity.statuses in a grid, each with a save button.
 */
public class ImagesFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        ArrayList<String> images = new ArrayList<>();
        // The copy is taken once; later changes to statuses show only when the view is created
        // again.
        for (String path : WpActivity.statuses) {
            String lower = path.toLowerCase();
            // The match ignores case, so "a.JPG" is kept while "a.mp4" or a name with no extension
            // is not.
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")) {
                images.add(path);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_status);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new ImageStatusAdapter(getContext(), images));
        TextView emptyView = view.findViewById(R.id.nostatus);
        // An empty filter result, even when statuses itself holds videos, shows the empty text.
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
