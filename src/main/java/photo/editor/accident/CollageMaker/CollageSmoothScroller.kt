/*
 * Slows RecyclerView smooth scrolling to 300 ms per inch, about 0.71 ms per pixel at 420 dpi.
 */
package photo.editor.accident.CollageMaker

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class CollageSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 300.0f / displayMetrics.densityDpi
    }
}
