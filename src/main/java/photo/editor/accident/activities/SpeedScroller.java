/*
 * Sets how many milliseconds each pixel of a RecyclerView smooth scroll takes.
 */
package photo.editor.accident.activities;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedScroller extends LinearSmoothScroller {
    public SpeedScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 420 dpi this gives 300 / 420, about 0.71 ms per pixel.
        return 300.0f / ((float) displayMetrics.densityDpi);
    }
}
