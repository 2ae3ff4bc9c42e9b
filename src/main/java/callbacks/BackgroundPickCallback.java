package callbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;

import app.filters.ColorFilterAdapter;
import app.filters.PatternAdapter;
import app.image.GlideOptions;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

/**
 * Result of the square editor's background picker: the picked photo becomes the background,
 * untinted, and the colour and pattern strips lose their highlight.
 */
public final class BackgroundPickCallback implements ActivityResultCallback<ActivityResult> {
    public final SqurepicActivity activity;

    public BackgroundPickCallback(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick or one without a Uri changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        // The static selections are cleared so no colour or pattern cell stays highlighted over a
        // photo.
        ColorFilterAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        // Rebinds both strips so the cleared highlight shows.
        activity.colorAdapter.notifyDataSetChanged();
        activity.patternAdapter.notifyDataSetChanged();
        // A transparent tint, so a colour chosen earlier no longer shows over the photo.
        activity.backgroundImage.setColorFilter(0);
        Glide.with(activity).load(uri).transition(GlideOptions.defaultOptions()).into(activity.backgroundImage);
    }
}
