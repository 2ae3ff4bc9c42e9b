package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorListener;

/**
 * Stand-in for uz.shift's LineColorPicker (not served): a row of equal colour cells. The selected
 * cell is drawn with a frame; a touch selects the cell under the finger and reports its colour.
 * Selecting from code does not report.
 */
public class LineColorPicker extends View {
    private int[] colors = {Color.WHITE};
    private int selectedPosition = -1;
    private ColorListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selectedPosition = -1;
        invalidate();
    }

    /** Selects the first cell of this colour; a colour not in the row selects nothing. */
    public void setSelectedColor(int color) {
        selectedPosition = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedPosition = i;
                break;
            }
        }
        invalidate();
    }

    public void setSelectedColorPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    public int getColor() {
        return selectedPosition >= 0 ? colors[selectedPosition] : 0;
    }

    public void setOnColorChangedListener(ColorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
        if (selectedPosition >= 0 && selectedPosition < colors.length) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getHeight() / 8f);
            paint.setColor(Color.WHITE);
            canvas.drawRect(selectedPosition * cell, 0, (selectedPosition + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            int position = (int) (event.getX() * colors.length / getWidth());
            selectedPosition = Math.max(0, Math.min(colors.length - 1, position));
            invalidate();
            if (listener != null) {
                listener.onColorSelected(colors[selectedPosition]);
            }
        }
        return true;
    }
}
