package photo.editor.accident.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.DoubleTapListener;

/**
 * Image preview that fits its image to the view and lets the user zoom it (pinch, or double tap
 * through DoubleTapListener) and pan it while zoomed. The image never leaves the view: a side
 * smaller than the view stays centred.
 */
public class ScalingImageView extends AppCompatImageView {
    /**
     * Upper zoom bound, relative to the fitted image; the lower bound is 1.
     */
    public static final float MAX_SCALE = 5f;
    /** The zoom a double tap goes to (relative to the fitted image); a second double tap fits again. */
    public float doubleTapScale = 2.5f;
    /**
     * Zoom relative to the fitted image; 1 means fitted. fitImage resets it to 1.
     */
    public float currentScale = 1f;
    public Matrix matrix;
    public int activePointerId = -1;
    public float lastX, lastY;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ScalingImageView(Context context) {
        this(context, null);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom is clamped first, then the matrix scales by the ratio to the old value.
                // Example: at 4, a pinch factor of 1.5 asks for 6, is capped to 5, and the matrix
                // scales by 1.25.
                float target = Math.max(1f, Math.min(MAX_SCALE, currentScale * detector.getScaleFactor()));
                float factor = target / currentScale;
                currentScale = target;
                // Scaling about the focus point keeps the spot between the fingers in place.
                // fixTranslation then pulls the image back inside the view.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        fitImage();
    }

    /**
     * Zooms to scale around (x, y); when the image is already zoomed it goes back to the fitted
     * size instead.
     */
    public static void scaleAt(ScalingImageView view, float x, float y, float scale) {
        // Example: at 2.5 a double tap scales by 0.4 back to 1; at 1 it scales by the given zoom.
        float target = view.currentScale > 1f ? 1f : scale;
        float factor = target / view.currentScale;
        view.currentScale = target;
        view.matrix.postScale(factor, factor, x, y);
        // At zoom 1 both sides fit the view, so fixTranslation centres the image as fitImage does.
        view.fixTranslation();
    }

    /** Makes pointerId the one that pans from here on; -1 stops panning until the next touch. */
    public void handleTouch(MotionEvent event, int pointerId) {
        activePointerId = pointerId;
        // findPointerIndex gives -1 for a pointer not in this event; lastX and lastY then keep
        // their old values.
        int index = pointerId == -1 ? -1 : event.findPointerIndex(pointerId);
        if (index >= 0) {
            lastX = event.getX(index);
            lastY = event.getY(index);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first so it can follow both fingers of a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event, event.getPointerId(0));
                break;
            case MotionEvent.ACTION_MOVE:
                int index = activePointerId == -1 ? -1 : event.findPointerIndex(activePointerId);
                if (index >= 0) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    // Panning is off at zoom 1 and during a pinch. The last position still updates
                    // so the next pan does not jump.
                    if (!scaleDetector.isInProgress() && currentScale > 1f) {
                        matrix.postTranslate(x - lastX, y - lastY);
                        fixTranslation();
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pan goes on with a finger that stays down.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    // At ACTION_POINTER_UP at least two pointers are down, so index 1 exists; the
                    // other of the first two takes over.
                    handleTouch(event, event.getPointerId(event.getActionIndex() == 0 ? 1 : 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        // Always consuming keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image, by drawable or URI, or a new view size drops the zoom and fits the image
        // again.
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Centres the whole image in the view at the largest size that fits (zoom 1). */
    public void fitImage() {
        // Called by the ImageView constructor before this class's fields exist.
        if (matrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        currentScale = 1f;
        matrix.reset();
        // With no drawable, before layout, or for a drawable without an intrinsic size, the matrix
        // stays identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: view 1000x1000, drawable 500x250: scale 2, drawn 1000x500 and moved down
            // 250.
            float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(matrix);
    }

    /** Keeps the image inside the view: centred along a side shorter than the view, edge to edge otherwise. */
    public void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // Example: view 1000 wide, image 800 wide at left 50: dx = 100 - 50 = 50, so it sits
            // at 100..900. For an image 2000 wide at left 100, dx = -100 closes the gap at the
            // left.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
