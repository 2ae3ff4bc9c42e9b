/*
 * Lets the user pick a rectangular part of a bitmap. Two rectangles hold the state: cropRect in
 * bitmap pixels, and imageRect, the fitted and centred bitmap in view pixels, with scale()
 * converting between them. A touch down chooses a corner or the inside through dragMode, each move
 * turns the finger's shift into bitmap pixels and drag clamps the frame, and onDraw maps cropRect
 * back onto the view to shade around it. getCroppedBitmap cuts cropRect out of the bitmap and
 * needs setImageBitmap to have been called first.
 */
package photo.editor.accident.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. Dragging a corner resizes the
 * frame, dragging inside it moves it; the frame stays inside the image. The frame starts as the
 * whole image, so cropping without touching keeps the image as it is.
 */
public class CropImageView extends View {
    public Bitmap bitmap;
    /** The crop frame in bitmap pixels. */
    public final RectF cropRect = new RectF();
    /** Where the bitmap is drawn in the view. */
    public final RectF imageRect = new RectF();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shadePaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 none, 1-4 corners (left-top, right-top, right-bottom, left-bottom), 5 move. */
    public int dragMode = 0;
    public float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(2));
        handlePaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Each new bitmap resets the frame to the whole image. Before layout, updateImageRect
        // returns early and onSizeChanged fills imageRect later.
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateImageRect();
        invalidate();
    }

    /** The part of the bitmap inside the crop frame. */
    public Bitmap getCroppedBitmap() {
        // Rounds the float frame to whole pixels; for example, left 10.4 and right 210.6 become 10
        // and 211, a width of 201.
        Rect r = new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.left == 0 && r.top == 0 && r.width() == bitmap.getWidth() && r.height() == bitmap.getHeight()) {
            // The uncropped bitmap itself is returned, not a copy.
            return bitmap;
        }
        // Math.max keeps each side at least 1, since createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** View pixels per bitmap pixel. */
    public float scale() {
        return bitmap == null || bitmap.getWidth() == 0 ? 1f : imageRect.width() / bitmap.getWidth();
    }

    public void updateImageRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1600 view and a 2000x1000 bitmap give s = min(0.54, 1.6) = 0.54, a
        // 1080x540 image and imageRect (0, 530, 1080, 1070).
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // cropRect is kept in bitmap pixels, so a resize only changes where it is drawn.
        updateImageRect();
    }

    /** The crop frame in view pixels. */
    public RectF frameOnView() {
        float s = scale();
        // With the example above, a frame left of 100 bitmap pixels lands at view x 54.
        return new RectF(imageRect.left + cropRect.left * s, imageRect.top + cropRect.top * s, imageRect.left + cropRect.right * s, imageRect.top + cropRect.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        RectF f = frameOnView();
        // Four bands shade everything outside the frame; the side bands span only the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, f.top, shadePaint);
        canvas.drawRect(imageRect.left, f.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, f.top, f.left, f.bottom, shadePaint);
        canvas.drawRect(f.right, f.top, imageRect.right, f.bottom, shadePaint);
        canvas.drawRect(f, framePaint);
        float r = dp(6);
        canvas.drawCircle(f.left, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.bottom, r, handlePaint);
        canvas.drawCircle(f.left, f.bottom, r, handlePaint);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF f = frameOnView();
                float touch = dp(24);
                // Corners are tried in a fixed order within a 24dp radius, which is larger than
                // the 6dp handles, so on a small frame the earlier corner wins. A touch outside
                // the frame sets 0, and its moves change nothing. Returning true keeps the
                // following moves coming to this view.
                if (Math.hypot(x - f.left, y - f.top) < touch) {
                    dragMode = 1;
                } else if (Math.hypot(x - f.right, y - f.top) < touch) {
                    dragMode = 2;
                } else if (Math.hypot(x - f.right, y - f.bottom) < touch) {
                    dragMode = 3;
                } else if (Math.hypot(x - f.left, y - f.bottom) < touch) {
                    dragMode = 4;
                } else if (f.contains(x, y)) {
                    dragMode = 5;
                } else {
                    dragMode = 0;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float s = scale();
                // Dividing by scale turns view pixels into bitmap pixels: at 0.54, a 27 px finger
                // move shifts the frame 50 bitmap pixels. lastX and lastY advance on each move, so
                // every drag call gets only the new step.
                float dx = (x - lastX) / s;
                float dy = (y - lastY) / s;
                lastX = x;
                lastY = y;
                drag(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged corner (or the whole frame) by dx, dy bitmap pixels, inside the image. */
    public void drag(float dx, float dy) {
        // The frame is kept at least 40dp on screen, but never more than the bitmap's shorter
        // side. At density 2.625 and scale 0.54 that is 105 / 0.54, about 194 bitmap pixels.
        float min = Math.min(dp(40) / scale(), Math.min(bitmap.getWidth(), bitmap.getHeight()));
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        switch (dragMode) {
            case 1:
                // A corner stays inside the image and at least min away from the opposite edges.
                cropRect.left = clamp(cropRect.left + dx, 0, cropRect.right - min);
                cropRect.top = clamp(cropRect.top + dy, 0, cropRect.bottom - min);
                break;
            case 2:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + min, w);
                cropRect.top = clamp(cropRect.top + dy, 0, cropRect.bottom - min);
                break;
            case 3:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + min, w);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + min, h);
                break;
            case 4:
                cropRect.left = clamp(cropRect.left + dx, 0, cropRect.right - min);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + min, h);
                break;
            case 5:
                // Moving clamps the offset rather than the edges, so the frame keeps its size:
                // with left 50, right 1900 and width 2000, a dx of -80 becomes -50.
                cropRect.offset(clamp(dx, -cropRect.left, w - cropRect.right), clamp(dy, -cropRect.top, h - cropRect.bottom));
                break;
            default:
                break;
        }
    }

    public static float clamp(float value, float min, float max) {
        // When min exceeds max, the result is min.
        return Math.max(min, Math.min(max, value));
    }
}
