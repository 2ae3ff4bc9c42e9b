package app.adapter;

import android.view.View;

/**
 * Does the same as ItemOpenListener, and is kept as a separate listener for the install button.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final NativeAdAdapter holder;
    public final int index;

    public InstallClickListener(NativeAdAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String link = holder.items.get(index).link;
        holder.listener.openUrl(link);
    }

}
