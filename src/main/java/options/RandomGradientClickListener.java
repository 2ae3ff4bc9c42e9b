package options;

import android.view.View;

import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

/**
 * Turns the square editor's gradient to its next direction (1 to 8, then 1 again) and draws it.
 */
public final class RandomGradientClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;
    public final int mode;

    public RandomGradientClickListener(SqurepicActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Steps 1 to 8 and wraps 8 to 1, so 3 gives 4; any value above 8 also resets to 1.
        activity.gradientOrientation = activity.gradientOrientation >= 8 ? 1 : activity.gradientOrientation + 1;
        // Redraws after the change so that the new direction shows.
        activity.applyGradient();
    }
}
