/*
 * Builds the screen of saved images by refilling the shared AppConfig.selectedImagePaths from the
 * app media folder and ordering it. It hands that same list object to a CreationAdapter and leaves
 * the grid hidden until a delayed task runs one second later. The activity also serves as a
 * ListStateListener whose empty callback swaps the grid for a placeholder. Because the list is
 * static and shared, anything else holding it sees it cleared and refilled here.
 */
package photo.editor.accident.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.CollectionShowTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.PickImageClickListener;
import app.editor.listeners.PickBackgroundClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.ListStateListener;

import app.util.AppConfig;
import app.util.StorageUtils;

import app.effects2.CreationAdapter;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

import app.ads.ActivityHost;

/**
 * Lists the saved images in the app media folder as a two-column grid, most recently modified
 * first; files with the same modification time are in descending name order.
 */
public class MyCollection extends ActivityHost implements ListStateListener {
    public static final int defaultCode;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public FrameLayout adContainer;

    static {
        defaultCode = 0;
    }

    /**
     * Listener callback that swaps the grid for the empty placeholder.
     */
    @Override
    public final void onListEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_collection);

        adContainer = findViewById(R.id.adContainerView);
        try {
            FrameLayout nativeContainerSmall = findViewById(R.id.fl_native_ad_placeholder_small);
            RelativeLayout nativeAdParentSmall = findViewById(R.id.rl_native_ad_parent_small);
            showSecondaryAdaptive(nativeContainerSmall, nativeAdParentSmall);
        } catch (Exception e) {
            // ad failures are ignored
        }

        findViewById(R.id.gotoCreate).setOnClickListener(new PickImageClickListener(this, 5));
        findViewById(R.id.back).setOnClickListener(new PickBackgroundClickListener(this, 6));

        emptyView = findViewById(R.id.noimage);
        recyclerView = findViewById(R.id.rv_mycreation);

        // An empty or null list is replaced by a new instance. A non-empty one is cleared in
        // place, so any other reference to it sees it emptied.
        if (AppConfig.selectedImagePaths == null || AppConfig.selectedImagePaths.size() < 1) {
            AppConfig.selectedImagePaths = new ArrayList<>();
        } else {
            AppConfig.selectedImagePaths.clear();
        }

        File appMediaDir = StorageUtils.getAppMediaDir(this);
        File[] listFiles = appMediaDir.listFiles();

        // listFiles returns null when the folder is missing or not a directory. In that case the
        // list stays empty.
        if (listFiles != null) {
            int length = listFiles.length;
            // walk the folder from the last entry to the first
            while (true) {
                // Counts index down from length - 1 to 0, and each pass stores index back into
                // length. A folder of 3 entries visits 2, 1 and 0, then stops.
                int index = length - 1;
                if (index < 0) {
                    break;
                }
                String path = listFiles[index].toString();
                File file = new File(path);
                // The check is a case-sensitive substring match on the whole path. "a.jpg" and
                // "a.jpeg" are kept, "A.PNG" is skipped, and any path containing ".png" anywhere
                // is kept.
                if (file.toString().contains(".png") || file.toString().contains(".jpg") || file.toString().contains(".jpeg")) {
                    AppConfig.selectedImagePaths.add(path);
                }
                System.out.println(path);
                length = index;
            }
            // Sort then reverse gives descending name order, e.g. "b.png" before "a.png"; the
            // stable sort by modification time then puts the newest first, names breaking ties.
            Collections.sort(AppConfig.selectedImagePaths);
            Collections.reverse(AppConfig.selectedImagePaths);
            AppConfig.selectedImagePaths.sort((a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));
        } else {
            System.out.println("Empty Folder");
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        CreationAdapter creationAdapter = new CreationAdapter(this, AppConfig.selectedImagePaths);
        recyclerView.setAdapter(creationAdapter);
        // INVISIBLE, unlike GONE, keeps the grid measured and laid out while hidden. The empty
        // view stays GONE until the listener callback or the fallback below changes it.
        recyclerView.setVisibility(View.INVISIBLE);

        progressBar = findViewById(R.id.savingprogressbas);
        try {
            // The reveal is left to CollectionShowTask after one second. If posting throws, the
            // catch picks the grid or the empty view from the list size and hides the progress
            // bar.
            new Handler().postDelayed(new CollectionShowTask(this, 1), 1000L);
        } catch (Exception e) {
            if (AppConfig.selectedImagePaths.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    public void callback(View view) { }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onFewItemsLeft() {
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and delivers
        // that result to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
