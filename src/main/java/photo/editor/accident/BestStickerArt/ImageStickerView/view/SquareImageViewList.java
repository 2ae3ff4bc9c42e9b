/*
 * An ImageView that measures normally, then sets both measured sides to the height argument it was
 * given.
 */
package photo.editor.accident.BestStickerArt.ImageStickerView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewList extends ImageView {
    public SquareImageViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        setMeasuredDimension(h,h);
    }

}
