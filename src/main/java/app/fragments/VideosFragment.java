/*
 * Keeps only the .mp4 entries of WpActivity.statuses, matched without regard to case. It lists
 * them through SavedVideoAdapter in a two-column grid and shows the "no status" text when none
 * match.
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

import app.statussaver.SavedVideoAdapter;
import photo.editor.accident.WpStatusSaver.WpActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * The "Videos" tab: the video statuses of WpActivity.statuses; a video plays once it is saved.
 */
public class VideosFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        ArrayList<String> videos = new ArrayList<>();
        for (String path : WpActivity.statuses) {
            // Lowercasing lets "CLIP.MP4" match. Other video types such as .3gp or .mkv, and names
            // with no extension, are left out.
            if (path.toLowerCase().endsWith(".mp4")) {
                videos.add(path);
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_status);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter gets this filtered copy, so its positions index videos, not statuses.
        recyclerView.setAdapter(new SavedVideoAdapter(getContext(), videos));
        TextView emptyView = view.findViewById(R.id.nostatus);
        // The empty text depends only on this filtered list.
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
