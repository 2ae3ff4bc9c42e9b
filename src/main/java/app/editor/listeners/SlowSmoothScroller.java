/*
 * Smooth-scrolls a RecyclerView at a fixed 300 ms per inch, since the time per pixel is 300
 * divided by the screen density; at 420 dpi that is about 0.71 ms per pixel.
 */
package app.editor.listeners;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller {
    public SlowSmoothScroller(Context context){
        super(context);
    }
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float f = 300.0f;
        return f / ((float) displayMetrics.densityDpi);
    }
}
