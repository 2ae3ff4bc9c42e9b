/*
 * A PuzzleView that measures normally and then shrinks both sides to the smaller one, so a 1080 by
 * 720 result becomes 720 by 720.
 */
package photo.editor.accident.CustomCollage;

import android.content.Context;
import android.util.AttributeSet;

public class SquareCollageView extends PuzzleView {
    public SquareCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
