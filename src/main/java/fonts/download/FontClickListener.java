/*
 * Handles a tap on a row's button. It redraws every row of the adapter, then passes the row
 * position it was given to the adapter's listener, if one is set.
 */
package fonts.download;

import android.view.View;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        FontAdapter adapter = this.adapter;
        // Rebinding all rows rechecks each font's files, so the saved labels pick up any change.
        adapter.notifyDataSetChanged();

        callbacks.ItemCallback listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
