package zoomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its bitmap to the view and lets the user zoom (pinch, double tap) and pan
 * it. The shown matrix is the fit-centre base matrix followed by the user's zoom and pan, and is
 * always set as the image matrix (scale type MATRIX), so getImageMatrix() maps bitmap to view
 * coordinates. setImageBitmap keeps the current zoom; displayImage with reset starts again at fit.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * minZoom is also the scale above which a drag pans.
     */
    public float minZoom = 1.0f;
    public float maxZoom = 4.0f;
    public float doubleTapZoom = 2.0f;
    /**
     * Bitmap to view fit; rebuilt on every size or bitmap change.
     */
    protected final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates, applied after baseMatrix.
     */
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected BitmapSpec bitmapSpec;
    protected ScaleGestureDetector scaleDetector;
    protected GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamped to minZoom..maxZoom, e.g. 3.5 times a factor of 1.5 gives 4.
                float target = Math.max(minZoom, Math.min(maxZoom, scale * detector.getScaleFactor()));
                zoomTo(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit there is nothing to pan, so drags are ignored.
                if (getScale() > minZoom) {
                    // Scroll distances are old minus new position, hence the sign flip.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    center();
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below doubleTapZoom it zooms in to it; at or above it returns to minZoom.
                zoomTo(getScale() < doubleTapZoom ? doubleTapZoom : minZoom, e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Shows the bitmap of spec. With reset the zoom starts again at fit; initial, when given, is
     * then used as the user matrix.
     */
    public void displayImage(BitmapSpec spec, boolean reset, Matrix initial) {
        bitmapSpec = spec;
        if (reset) {
            suppMatrix.reset();
        }
        if (initial != null) {
            suppMatrix.set(initial);
        }
        // Calls the superclass directly so the override does not rebuild bitmapSpec and drop its
        // rotation.
        super.setImageBitmap(spec == null ? null : spec.bitmap);
        updateBaseMatrix();
        applyMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The same bitmap keeps its spec; a new one keeps the previous rotation; null clears the
        // spec.
        if (bitmapSpec == null || bitmapSpec.bitmap != bitmap) {
            bitmapSpec = bitmap == null ? null : new BitmapSpec(bitmap, bitmapSpec == null ? 0 : bitmapSpec.rotation);
        }
        super.setImageBitmap(bitmap);
        // suppMatrix is kept, so the current zoom and pan carry over to the new bitmap.
        updateBaseMatrix();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the view size is 0 and the base matrix stays identity; it is rebuilt here
        // once the size is known.
        updateBaseMatrix();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can track a second finger.
        scaleDetector.onTouchEvent(event);
        // While a pinch runs the gesture detector is skipped, so two fingers neither pan nor count
        // as a double tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumed so the view keeps getting the rest of the gesture.
        return true;
    }

    /** The user's zoom on top of the fit, 1 at fit. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale; correct while suppMatrix holds no rotation or skew. zoomTo and
        // the gestures only scale uniformly and translate; displayImage's initial is taken as
        // given.
        return matrixValues[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // Relative factor, e.g. from 1.5 to 3 scales by 2 about the focus point.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, centerX, centerY);
        center();
        applyMatrix();
    }

    /** Fit-centre of the (rotated) bitmap in the view. */
    protected void updateBaseMatrix() {
        baseMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (bitmapSpec == null || bitmapSpec.bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = bitmapSpec.getWidth();
        float height = bitmapSpec.getHeight();
        // View 1080x1920, shown size 200x100: scale min(5.4, 19.2) = 5.4, giving 1080x540, moved
        // down (1920-540)/2 = 690.
        float scale = Math.min(viewWidth / width, viewHeight / height);
        // The rotation comes first so the scale and centring use the rotated size.
        baseMatrix.set(bitmapSpec.getRotateMatrix());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    /** Keeps the zoomed image over the view: centred when smaller, no gap at an edge when larger. */
    protected void center() {
        if (bitmapSpec == null || bitmapSpec.bitmap == null) {
            return;
        }
        // Same order as applyMatrix, so the rectangle is where the image is drawn.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        // Raw bitmap bounds, since the matrix already contains the rotation.
        RectF rect = new RectF(0, 0, bitmapSpec.bitmap.getWidth(), bitmapSpec.bitmap.getHeight());
        matrix.mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (rect.width() <= viewWidth) {
            // View 1000 wide, image 800 wide at left 50: moves by 50 so left becomes 100.
            deltaX = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // Larger than the view: a gap on the left is closed by moving left to 0; e.g. left 20
            // moves by -20.
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * postConcat applies the user matrix in view coordinates, after the fit.
     */
    protected void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }
}
