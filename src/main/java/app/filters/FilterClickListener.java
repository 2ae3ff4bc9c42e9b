/*
 * On a tap on a color row, reports the row to the adapter's listener, stores it as the shared
 * selection, then rebinds all rows so only that row stays highlighted.
 */
package app.filters;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final ColorFilterAdapter adapter;
    public final int position;

    public FilterClickListener(ColorFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onColorSelected(position);
        ColorFilterAdapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
