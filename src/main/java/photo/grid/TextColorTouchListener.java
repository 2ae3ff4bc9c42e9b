/*
 * Turns a completed tap on a text color swatch into a call to the adapter's TextStyleListener with
 * the swatch's bound position, shrinking the swatch with 5px padding while pressed. Returning true
 * for all actions keeps later events of the gesture coming to this view.
 */
package photo.grid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for the copy color grid; release reports the position through onTextColorSelected.
 */
public final class TextColorTouchListener
    implements View.OnTouchListener {

    public final TextColorAdapter adapter;
    public final TextColorAdapter.ImageHolder holder;
    public final int position;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            holder.image.setPadding(5, 5, 5, 5);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Reports first, then restores the normal padding.
            adapter.callback.onTextColorSelected(position);
            holder.image.setPadding(0, 0, 0, 0);
        } else {
            // Any other action, such as a move or cancel, restores the padding without selecting.
            holder.image.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public TextColorTouchListener(TextColorAdapter adapter, TextColorAdapter.ImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
