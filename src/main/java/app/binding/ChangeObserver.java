/*
 * Forwards each data-set change notification to the owning ContentView's onDataSetChanged.
 */
package app.binding;

import android.database.DataSetObserver;

public final class ChangeObserver extends DataSetObserver {
    public final ContentView owner;

    public ChangeObserver(final ContentView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        owner.onDataSetChanged();
    }
}
