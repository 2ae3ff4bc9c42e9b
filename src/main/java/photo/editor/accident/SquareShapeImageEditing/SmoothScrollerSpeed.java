/*
 * A LinearSmoothScroller whose scroll speed is scaled to screen density.
 */
package photo.editor.accident.SquareShapeImageEditing;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SmoothScrollerSpeed extends LinearSmoothScroller
{
    public SmoothScrollerSpeed(final Context context) {
        super(context);
    }
    
    @Override
    public float calculateSpeedPerPixel(final DisplayMetrics metrics) {
        // The return value is milliseconds per pixel. At 480 dpi, 300/480 = 0.625 ms, so a given
        // physical distance takes about the same time on any screen.
        return 300.0f / metrics.densityDpi;
    }
}
