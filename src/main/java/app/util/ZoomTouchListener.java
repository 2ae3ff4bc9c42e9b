/*
 * Drives pan and pinch zoom of a ZoomLayout's first child from raw touch events, and keeps its
 * state in the layout's mode, start, offset and scale fields. Each event first updates mode and
 * offsets, then goes to the ScaleGestureDetector. While panning or pinching, the offset is then
 * clamped to the scaled child's bounds and applied as scale and translation.
 */
package app.util;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import photo.editor.accident.utilities.ZoomLayout;

public final class ZoomTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector scaleDetector;
    public final ZoomLayout zoomLayout;

    public ZoomTouchListener(ZoomLayout zoomLayout, ScaleGestureDetector scaleDetector) {
        super();
        this.zoomLayout = zoomLayout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking drops the pointer index, so the pointer actions match any extra finger going down
        // or up.
        int actionMasked = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
                        if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                            // When one of several fingers lifts, mode returns to 2, the mode in
                            // which moves update the offset.
                            this.zoomLayout.mode = 2;
                        }
                    } else {
                        // A second finger sets mode 3, which runs the transform block below at any
                        // scale.
                        this.zoomLayout.mode = 3;
                    }
                } else if (this.zoomLayout.mode == 2) {
                    // The offset is the finger position minus the stored start; a start of 100 and
                    // a finger at 160 give dx 60.
                    this.zoomLayout.dx = motionEvent.getX() - this.zoomLayout.startX;
                    this.zoomLayout.dy = motionEvent.getY() - this.zoomLayout.startY;
                }
            } else {
                // Lifting the last finger ends the drag and keeps the offset as the base for the
                // next one.
                this.zoomLayout.mode = 1;
                this.zoomLayout.prevDx = this.zoomLayout.dx;
                this.zoomLayout.prevDy = this.zoomLayout.dy;
            }
        } else if (this.zoomLayout.scale > 1.0F) {
            // A first finger starts a drag only when zoomed in. Subtracting prevDx makes the next
            // move continue from the last offset instead of jumping back to 0.
            this.zoomLayout.mode = 2;
            this.zoomLayout.startX = motionEvent.getX() - this.zoomLayout.prevDx;
            this.zoomLayout.startY = motionEvent.getY() - this.zoomLayout.prevDy;
        }

        // scale is read only after the detector has seen this event.
        this.scaleDetector.onTouchEvent(motionEvent);
        if ((this.zoomLayout.mode == 2 && this.zoomLayout.scale >= 1.0F) || this.zoomLayout.mode == 3) {
            // Keeps the parent from taking over the gesture while panning or pinching.
            this.zoomLayout.getParent().requestDisallowInterceptTouchEvent(true);
            // Largest shift that keeps the scaled child covering its frame, (w - w/s) / 2 * s:
            // width 1000 at scale 2 gives 500 / 2 * 2 = 500, and scale 1 gives 0.
            float xMax = (this.zoomLayout.getChildAt(0).getWidth() - ((float) this.zoomLayout.getChildAt(0).getWidth()) / this.zoomLayout.scale) / (float) 2 * this.zoomLayout.scale;
            float yMax = (this.zoomLayout.getChildAt(0).getHeight() - ((float) this.zoomLayout.getChildAt(0).getHeight()) / this.zoomLayout.scale) / (float) 2 * this.zoomLayout.scale;
            this.zoomLayout.dx = Math.min(Math.max(this.zoomLayout.dx, -xMax), xMax);
            this.zoomLayout.dy = Math.min(Math.max(this.zoomLayout.dy, -yMax), yMax);
            this.zoomLayout.getChildAt(0).setScaleX(this.zoomLayout.scale);
            this.zoomLayout.getChildAt(0).setScaleY(this.zoomLayout.scale);
            this.zoomLayout.getChildAt(0).setTranslationX(this.zoomLayout.dx);
            this.zoomLayout.getChildAt(0).setTranslationY(this.zoomLayout.dy);
        }

        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
