/*
 * Gives a swatch press feedback and reports a completed tap. Down insets the image by 5px, up
 * reports the stored position to the adapter's TextStyleListener as a background color and
 * restores the padding, and any other action only restores it. It returns true for every event, so
 * the view keeps receiving the rest of the gesture after down.
 */
package photo.grid;

import android.view.MotionEvent;
import android.view.View;

public final class BackgroundColorTouchListener
    implements View.OnTouchListener {

    public final BackgroundColorAdapter adapter;
    public final BackgroundColorAdapter.ImageHolder holder;
    /**
     * Fixed when the row was bound, and each rebind creates a new listener.
     */
    public final int position;
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.holder.image.setPadding(5, 5, 5, 5);
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            adapter.callback.onBackgroundColorSelected(this.position);
            this.holder.image.setPadding(0, 0, 0, 0);
            return true;
        } else {
            // A move or cancel drops the pressed look without selecting, so a cancelled gesture
            // reports nothing.
            this.holder.image.setPadding(0, 0, 0, 0);
            return true;
        }
    }

    public BackgroundColorTouchListener(BackgroundColorAdapter adapter, BackgroundColorAdapter.ImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
