package touch;

import android.view.MotionEvent;
import android.view.View;

import app.editor.listeners.SelectionCallback;

/**
 * Moves the touched view with one finger and scales it with two (pinch), within
 * minimumScale..maximumScale. Given a SelectionCallback, it reports the touched view to it on
 * touch-down, so the screen can select it.
 */
public class DragTouchListener implements View.OnTouchListener {
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public float minimumScale = 0.5f;
    public float maximumScale = 10.0f;
    public final SelectionCallback selectionCallback;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float prevX;
    private float prevY;
    private float prevSpan;

    public DragTouchListener() {
        this(null);
    }

    public DragTouchListener(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Event coordinates are local to the view, which moves and scales with the fingers, so the
        // start point and span taken on touch-down stay the reference for the whole gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                prevY = event.getY();
                activePointerId = event.getPointerId(0);
                if (selectionCallback != null) {
                    selectionCallback.callback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                prevSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // prevSpan is 0 until a second finger goes down, and 0 for two fingers on the
                    // same point; the check keeps the division away from zero.
                    if (scaleEnabled && prevSpan > 0) {
                        float factor = span(event) / prevSpan;
                        // Clamped to minimumScale..maximumScale. Only scaleX is read and both axes
                        // are set, so X and Y stay equal.
                        float scale = Math.max(minimumScale, Math.min(maximumScale, view.getScaleX() * factor));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // -1 when the active pointer is not in this event, such as after a release;
                    // the drag is then skipped.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1 && dragEnabled) {
                        float[] delta = {event.getX(pointerIndex) - prevX, event.getY(pointerIndex) - prevY};
                        // The local step is turned into a step in the parent's coordinates.
                        view.getMatrix().mapVectors(delta);
                        view.setTranslationX(view.getTranslationX() + delta[0]);
                        view.setTranslationY(view.getTranslationY() + delta[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger left on the view carries on the drag from where it is.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    // Another finger takes over: index 1 when the first one left, otherwise index
                    // 0.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    prevX = event.getX(newIndex);
                    prevY = event.getY(newIndex);
                } else {
                    int index = event.findPointerIndex(activePointerId);
                    if (index != -1) {
                        prevX = event.getX(index);
                        prevY = event.getY(index);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch and click handling never
        // runs.
        return true;
    }

    private static float span(MotionEvent event) {
        // Reads only pointers 0 and 1; it is reached only on a second touch-down or with more than
        // one pointer.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
