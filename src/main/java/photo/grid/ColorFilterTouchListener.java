package photo.grid;

import android.view.MotionEvent;
import android.view.View;

import touch.TextStyleListener;

/**
 * Shows a pressed state by padding the image while a finger is down, and reports the item's
 * position to the adapter's callback on release.
 */
public final class ColorFilterTouchListener
    implements View.OnTouchListener {

    public final ColorFilterAdapter adapter;
    public final ColorFilterAdapter.ImageHolder holder;
    public final int position;
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ColorFilterAdapter origin = this.adapter;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action, including cancel and
        // move, clears the padding.
        if (motionEvent.getAction() == 0) {
            this.holder._image.setPadding(5, 5, 5, 5);
            return true;
        } else if (motionEvent.getAction() == 1) {
            // Fires only on ACTION_UP, so a gesture that ends in cancel reports nothing.
            TextStyleListener origin2 = origin.callback;

            (origin2).onSizeChanged(this.position);
            this.holder._image.setPadding(0, 0, 0, 0);
            return true;
        } else {
            this.holder._image.setPadding(0, 0, 0, 0);
            return true;
        }
    }

    public ColorFilterTouchListener(ColorFilterAdapter adapter, ColorFilterAdapter.ImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
