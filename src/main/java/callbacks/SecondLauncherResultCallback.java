package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

/**
 * Result of the square editor's second launcher, which nothing starts: a returned image is
 * taken as the background in the same way as one from the background picker.
 */
public final class SecondLauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SqurepicActivity activity;

    public SecondLauncherResultCallback(SqurepicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Uses the same checks as the picker, so a cancelled or empty result changes nothing.
        new BackgroundPickCallback(activity).onActivityResult(result);
    }
}
