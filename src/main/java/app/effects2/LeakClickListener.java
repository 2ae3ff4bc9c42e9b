/*
 * Handles a tap on a leak row: it first notifies the adapter's EffectListener through
 * onLeakSelected, then stores the position as the static selection. The list is not refreshed, so
 * the highlight moves only on later binds.
 */
package app.effects2;

import android.view.View;

public final class LeakClickListener implements View.OnClickListener {
    public final LeakAdapter adapter;
    public final int position;

    public LeakClickListener(LeakAdapter leakAdapter, int i) {
        this.adapter = leakAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        LeakAdapter leakAdapter = this.adapter;
        int i = this.position;
        leakAdapter.listener.onLeakSelected(i);
        LeakAdapter.selectedPosition = i;
    }
}
