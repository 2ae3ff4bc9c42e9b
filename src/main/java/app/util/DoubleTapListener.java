/*
 * Turns a double tap into a zoom by doubleTapScale at the tapped point of a ScalingImageView. It
 * then passes the event to handleTouch with no valid pointer id.
 */
package app.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import photo.editor.accident.utilities.ScalingImageView;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final ScalingImageView scalingImageView;

    public DoubleTapListener(ScalingImageView scalingImageView) {
        this.scalingImageView = scalingImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        ScalingImageView.scaleAt(scalingImageView, x, y, scalingImageView.doubleTapScale);
        scalingImageView.handleTouch(e, MotionEvent.INVALID_POINTER_ID);
        // Returning true marks the double tap as consumed.
        return true;
    }
}
