/*
 * Handles the result of the font download screen opened from the text editor. On an OK result it
 * resets the pack list selection to the first entry, reloads the fonts and refreshes their
 * adapter. It then shows the new-fonts label only when the fourth version entry differs from the
 * saved fonts version.
 */
package touch;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.grid.PackListAdapter;
import app.network.AppConstants;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final TextActivity activity;

    public ActivityResultHandler(TextActivity editor) {
        this.activity = editor;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Any result but OK leaves the fonts untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // selectedIndex is static, so this resets the selection shared by every
            // PackListAdapter.
            PackListAdapter.selectedIndex = 0;
            activity.loadFonts();
            activity.fontAdapter.notifyDataSetChanged();
            // Index 3 is read only when the list holds it.
            if (AppConstants.versionList.size() > 3 && !AppConstants.versionList.get(3).version.equals(activity.storageHelper.preferences.getString("FontsVersion", "1"))) {
                activity.newFontsLabel.setVisibility(View.VISIBLE);
            } else {
                activity.newFontsLabel.setVisibility(View.GONE);
            }
        }
    }
}
