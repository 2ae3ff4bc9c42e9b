/*
 * Opens the link of the NativeAdAdapter entry at an index fixed when the listener is made, through
 * the adapter's AppClickListener.
 */
package app.adapter;

import android.view.View;

public final class ItemOpenListener implements View.OnClickListener {
    public final NativeAdAdapter holder;
    public final int index;

    public ItemOpenListener(NativeAdAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String link = holder.items.get(index).link;
        holder.listener.openUrl(link);
    }

}
