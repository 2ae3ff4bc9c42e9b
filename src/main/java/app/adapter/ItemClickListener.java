/*
 * Handles a tap by mode: 0 opens the link of an AppListAdapter entry, and any other value selects
 * an entry in a TextFilterAdapter.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filters.TextFilterAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int mode;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        switch (mode) {
            case 0: {
                AppListAdapter adapter = (AppListAdapter) this.adapter;
                String link = adapter.items.get(position).link;
                adapter.listener.openUrl(link);
                break;
            }
            default: {
                TextFilterAdapter adapter = (TextFilterAdapter) this.adapter;
                // The text-colour strip is the square editor's border colour strip.
                adapter.listener.onBorderColorSelected(position);
                // The callback runs first. Storing the selection and then calling
                // notifyDataSetChanged rebinds every row against the new selectedPosition.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
