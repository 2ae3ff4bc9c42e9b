/*
 * Handles a tap on a filter row: it first reports the position to the adapter's EffectListener,
 * then records it as the static selection. The list is not refreshed here, so the highlight only
 * moves when rows are next bound.
 */
package app.effects2;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter filterAdapter, int i) {
        this.adapter = filterAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter filterAdapter = this.adapter;
        int i = this.position;
        filterAdapter.listener.onFilterSelected(i);
        FilterAdapter.selectedPosition = i;
    }
}
