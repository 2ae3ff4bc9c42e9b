package app.viewer;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.editor.listeners.DoneClickListener;
import app.model.FileItem;
import app.statussaver.VideoStatusAdapter;
import app.util.StorageUtils;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Lists the statuses saved in the WPStatus folder of the app media folder, newest first; videos
 * play, images open in the viewer, and each one can be deleted or saved again.
 */
public class FileViewer extends Fragment {
    public ArrayList<FileItem> videoItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_viewer, container, false);
        recyclerView = view.findViewById(R.id.rv_savedstatus);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyView = view.findViewById(R.id.nosavedstatus);
        view.findViewById(R.id.refreshsaved).setOnClickListener(new DoneClickListener(this, 2));
        // Runs after recyclerView and emptyView are assigned, since show() uses both.
        show();
        return view;
    }

    /** Reads the folder again and shows its files, or the empty view when there are none. */
    public void show() {
        // A new list each time, so an adapter made earlier keeps its own list.
        videoItems = new ArrayList<>();
        // listFiles gives null when the folder does not exist yet or cannot be read. The list then
        // stays empty and the empty view shows.
        File[] files = new File(StorageUtils.getAppMediaDir(requireContext()), "WPStatus").listFiles();
        if (files != null) {
            // Names are WP<millis>, so the reverse name order puts the newest first.
            Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) {
                    // Any file not ending in .mp4 is treated as an image.
                    videoItems.add(new FileItem(file.getPath(), file.getName().endsWith(".mp4")));
                }
            }
        }
        // Passing this fragment lets the save buttons call show() to refresh the list.
        recyclerView.setAdapter(new VideoStatusAdapter(getContext(), videoItems, this));
        emptyView.setVisibility(videoItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
