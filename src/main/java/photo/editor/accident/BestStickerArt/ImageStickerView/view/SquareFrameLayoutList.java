/*
 * A FrameLayout that measures normally, then reports the height argument for both measured sides,
 * and passes its width as both new sizes to the size-change callback.
 */
package photo.editor.accident.BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutList extends FrameLayout {
    public SquareFrameLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int w, int h) {
        // The super call runs first so the children are measured before the size is overwritten.
        super.onMeasure(w, h);
        setMeasuredDimension(h,h);
    }

    // Reports the width for both sides so the layout stays square.
    @Override
    public final void onSizeChanged(int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
