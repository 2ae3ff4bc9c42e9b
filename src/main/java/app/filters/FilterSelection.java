/*
 * An adapter with no rows: it reports zero items and builds no views. It only holds a static
 * selectedFilter, which starts at -1.
 */
package app.filters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterSelection extends RecyclerView.Adapter {

    public static int selectedFilter = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
