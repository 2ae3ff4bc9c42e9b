package photo.editor.accident.activities;

import android.os.Bundle;
import android.view.View;

import java.io.File;

import app.ads.ActivityHost;
import app.collage.ui.MenuActionListener;
import app.collage.ui.ToolbarActionListener;
import app.editor.listeners.DoneClickListener;
import app.editor.listeners.SaveClickListener;
import rate.RatePrefs;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Settings screen: rate the app, share it, privacy policy, remove ads and clear the cache. Each
 * row's click listener reaches its Settings branch through an action number none of its other
 * screens use.
 */
public class Settings extends ActivityHost {
    public static int settingsFlag = 0;
    public static int currentIndex = 0;

    /**
     * Created in onCreate; null until then.
     */
    public RatePrefs ratingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ratingHelper = new RatePrefs(this);

        // The back row acts like the system back button.
        findViewById(R.id.settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.settings_rate).setOnClickListener(new DoneClickListener(this, 4));
        findViewById(R.id.settings_share).setOnClickListener(new app.click.ActionClickListener(this, 5));
        findViewById(R.id.settings_privacy).setOnClickListener(new ToolbarActionListener(this, 3));
        findViewById(R.id.settings_remove_ads).setOnClickListener(new MenuActionListener(this, 5));
        findViewById(R.id.settings_clear_cache).setOnClickListener(new SaveClickListener(this, 6));
    }

    /**
     * Deletes everything inside dir, folders included; dir itself stays. True when every entry
     * was deleted.
     */
    public static boolean clearCacheDir(File dir) {
        boolean cleared = true;
        // listFiles gives null when dir is not a directory or cannot be read. Nothing is then
        // deleted and the result is true.
        File[] children = dir.listFiles();
        if (children != null) {
            // One entry that fails does not stop the loop; the rest are still deleted.
            for (File child : children) {
                // A folder is emptied first because File.delete fails on a folder that still has
                // entries. If emptying it fails, its delete is still tried and fails too, so the
                // result is false.
                if (child.isDirectory() && !clearCacheDir(child)) {
                    cleared = false;
                }
                if (!child.delete()) {
                    cleared = false;
                }
            }
        }
        return cleared;
    }
}
