package photo.editor.accident.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import app.util.ZoomTouchListener;

/**
 * A FrameLayout whose first child can be pinched (zoom 1 to 4) and, while zoomed, dragged;
 * ZoomTouchListener moves the child, this class keeps the zoom.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public static final float MIN_ZOOM = 1f;
    public static final float MAX_ZOOM = 4f;
    /** 1 none, 2 drag, 3 zoom. */
    public int mode = 1;
    public float scale = 1f;
    public float dx, dy, startX, startY, prevDx, prevDy;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScaleGestureDetector detector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new ZoomTouchListener(this, detector));
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale for this pinch.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The pinch factor multiplies onto the kept zoom. Example: 3.5 times 1.5 is 5.25, clamped
        // to 4.
        scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
        return true;
    }

    /**
     * scale keeps its last value, so the next pinch starts from it.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
