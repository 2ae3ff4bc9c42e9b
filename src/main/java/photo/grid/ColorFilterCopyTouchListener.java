package photo.grid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for the copy color grid; release reports the position through onAlphaChanged.
 */
public final class ColorFilterCopyTouchListener
    implements View.OnTouchListener {

    public final ColorFilterCopyAdapter adapter;
    public final ColorFilterCopyAdapter.CopyImageHolder holder;
    public final int position;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP; move and cancel only clear padding.
        if (ev.getAction() == 0) {
            holder.image.setPadding(5, 5, 5, 5);
        } else if (ev.getAction() == 1) {
            adapter.callback.onAlphaChanged(position);
            holder.image.setPadding(0, 0, 0, 0);
        } else {
            holder.image.setPadding(0, 0, 0, 0);
        }
        return true;
    }

    public ColorFilterCopyTouchListener(ColorFilterCopyAdapter adapter, ColorFilterCopyAdapter.CopyImageHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

}
