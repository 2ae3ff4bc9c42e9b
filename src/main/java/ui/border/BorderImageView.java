package ui.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws a white, anti-aliased, 8-pixel stroked frame over its content, inset 8
 * pixels from each edge.
 */
public final class BorderImageView extends AppCompatImageView {
    public Paint paint;

    public BorderImageView(Context context) {
        this(context, 0);
        // Only this constructor adds the 8-pixel padding that keeps the image inside the frame.
        setPadding(8, 8, 8, 8);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle's edges, so it covers 4 to 12 pixels in from each
        // side; for a width of 100, the rectangle runs from x 8 to x 92.
        canvas.drawRect(8.0f, 8.0f, getWidth() - 8, getHeight() - 8, this.paint);
    }

    public BorderImageView(Context context, int i) {
        super(context, null, 0);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(8.0f);
    }
}
