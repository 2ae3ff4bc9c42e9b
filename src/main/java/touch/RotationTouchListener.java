/*
 * Rotates the sticker's parent view as the touched handle is dragged around the centre of the
 * parent's visible rectangle. Down records that centre and the offset between the parent's current
 * rotation and the touch angle. Each move recomputes the touch angle and sets the parent rotation
 * to angle plus offset, so the sticker turns without jumping. Every event is consumed.
 */
package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public final class RotationTouchListener implements View.OnTouchListener {
    public final RotatableTextView sticker;

    public RotationTouchListener(RotatableTextView rotatableTextView) {
        this.sticker = rotatableTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RotatableTextView stickerView = this.sticker;
        ViewGroup parent = (RotatableTextView) view.getParent();
        int action = motionEvent.getAction();
        // Up does nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // angle from the sticker centre to the touch point, in degrees
                    stickerView.rotation = (Math.atan2(stickerView.centerY - motionEvent.getRawY(), stickerView.centerX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                    ((View) view.getParent()).setRotation((float) (stickerView.rotation + stickerView.rotationOffset));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                }
            }
        } else {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            Rect rect = new Rect();
            ((View) view.getParent()).getGlobalVisibleRect(rect);
            stickerView.centerX = rect.exactCenterX();
            stickerView.centerY = rect.exactCenterY();
            stickerView.startRotation = ((View) view.getParent()).getRotation();
            // Example: with the parent at 30 degrees and the touch at 90, the offset is -60. A
            // later move to 120 sets rotation 60, turning smoothly from 30 with no jump.
            stickerView.rotationOffset = stickerView.startRotation - ((Math.atan2(stickerView.centerY - motionEvent.getRawY(), stickerView.centerX - motionEvent.getRawX()) * 180.0d) / Math.PI);
        }
        return true;
    }
}
