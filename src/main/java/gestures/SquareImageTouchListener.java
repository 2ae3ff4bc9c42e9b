package gestures;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; with two fingers it also scales and turns it, by the
 * change of the fingers' distance and angle. The view's translation, scale and rotation hold the
 * result, so drawing its parent shows the photo where it was left.
 */
public class SquareImageTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 8f;

    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean twoFingers;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the view moves under the finger;
                // view-local ones would shift with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts scaling and turning; a third does not reset the
                // start values.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    // Fingers at one spot give distance 0; scaling stays off then, since it
                    // divides by startDistance.
                    twoFingers = startDistance > 0f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
                if (twoFingers && event.getPointerCount() >= 2) {
                    // Relative to the gesture's start: scale 1 with fingers twice as far apart
                    // gives 2, clamped to 0.2 to 8.
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * distance(event) / startDistance));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(event) - startAngle);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                twoFingers = false;
                // The finger left down goes on moving the view from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Raw X is the first pointer's screen position; adding the offset between the
                // fingers in view coordinates gives the remaining finger's.
                lastX = event.getRawX() + event.getX(remaining) - event.getX(event.getActionIndex());
                lastY = event.getRawY() + event.getY(remaining) - event.getY(event.getActionIndex());
                break;
            default:
                break;
        }
        // Always consumes the event, so the view gets the whole gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
