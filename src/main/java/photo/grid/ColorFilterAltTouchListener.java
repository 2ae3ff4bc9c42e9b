package photo.grid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for the alternate color grid; release reports the position through
 * onColorChanged.
 */
public final class ColorFilterAltTouchListener implements View.OnTouchListener {
    public final ColorFilterAltAdapter adapter;
    public final ColorFilterAltAdapter.AltImageHolder holder;
    public final int position;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP; every event is consumed by returning true.
        if (ev.getAction() == 0) {
            holder.image.setPadding(5, 5, 5, 5);
        } else if (ev.getAction() == 1) {
            adapter.callback.onColorChanged(position);
            holder.image.setPadding(0, 0, 0, 0);
        } else {

            holder.image.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public ColorFilterAltTouchListener(ColorFilterAltAdapter adapter, ColorFilterAltAdapter.AltImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
