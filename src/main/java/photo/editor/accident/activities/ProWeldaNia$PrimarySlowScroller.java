package photo.editor.accident.activities;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ProWeldaNia$PrimarySlowScroller extends LinearSmoothScroller {
    public ProWeldaNia$PrimarySlowScroller(Context context) {
        super(context);
    }

    /**
     * 300 ms per inch, so at 480 dpi one pixel takes 0.625 ms and 1000 px takes 625 ms.
     */
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 300.0f / displayMetrics.densityDpi;
    }
}
