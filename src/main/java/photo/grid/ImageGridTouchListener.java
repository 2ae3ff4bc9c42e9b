/*
 * Gives a pattern thumbnail from ImageResourceAdapter pressed feedback and turns a release into a
 * pattern selection on the adapter's TextStyleListener. Returning true for every action keeps the
 * rest of the gesture coming to this view, so ACTION_UP can arrive after ACTION_DOWN.
 */
package photo.grid;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same press feedback as the color swatches, but release reports the position through
 * onBackgroundPatternSelected.
 */
public final class ImageGridTouchListener
    implements View.OnTouchListener {

    public final ImageResourceAdapter adapter;
    public final ImageResourceAdapter.ImageResourceHolder holder;
    public final int position;

    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public final boolean onTouch(@SuppressLint(value={"ClickableViewAccessibility"}) View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 5px on each side shrinks the drawn image inside its unchanged bounds as the pressed
            // cue.
            this.holder.image.setPadding(5, 5, 5, 5);
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Reports before the padding reset, using the position captured at bind time.
            adapter.callback.onBackgroundPatternSelected(this.position);
            this.holder.image.setPadding(0, 0, 0, 0);
            return true;
        } else {
            // Any other action, such as a move or cancel, restores the normal look without
            // reporting.
            this.holder.image.setPadding(0, 0, 0, 0);
            return true;
        }
    }

    public ImageGridTouchListener(ImageResourceAdapter adapter, ImageResourceAdapter.ImageResourceHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
