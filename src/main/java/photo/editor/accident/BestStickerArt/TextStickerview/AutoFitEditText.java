package photo.editor.accident.BestStickerArt.TextStickerview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the text screen: the text shrinks, down to 12sp, so that it fits the field;
 * it never grows past the size set in the layout.
 */
public class AutoFitEditText extends AppCompatEditText {
    private final float maxTextSize;
    private final float minTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, from the size the layout attributes set; fitting never goes above it.
        maxTextSize = getTextSize();
        // 12sp in pixels for this display, to match the px sizes used below.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Called from the super constructor before maxTextSize is set, and before layout.
        if (width <= 0 || height <= 0 || maxTextSize == 0) {
            return;
        }
        CharSequence text = getText() == null ? "" : getText();
        // A copy, so that trying sizes leaves the view's own paint alone.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Each pass starts at the maximum and steps down 1px, so deleting text lets it grow back.
        // If nothing fits, the result lands up to 1px below minTextSize: with max 48 and min 31.5
        // it stops at 31.
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            if (layout.getHeight() <= height) {
                break;
            }
            size -= 1;
        }
        // Skips setTextSize when the size is unchanged, since each call lays the view out again.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
