/*
 * Handles touches on one shadow color swatch. Pressing insets the swatch by 5px, releasing sends
 * the stored position to the adapter's callback and restores the padding, and anything else only
 * restores it. Every action returns true, so the gesture stays with this view.
 */
package photo.grid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for the alternate color grid; release reports the position through
 * onShadowColorSelected.
 */
public final class ShadowColorTouchListener implements View.OnTouchListener {
    public final ShadowColorAdapter adapter;
    public final ShadowColorAdapter.ImageHolder holder;
    public final int position;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            holder.image.setPadding(5, 5, 5, 5);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Selection happens only on release, after a preceding press.
            adapter.callback.onShadowColorSelected(position);
            holder.image.setPadding(0, 0, 0, 0);
        } else {

            // A move or cancel ends the pressed look without selecting.
            holder.image.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public ShadowColorTouchListener(ShadowColorAdapter adapter, ShadowColorAdapter.ImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
