/*
 * Handles a tap on a creation's delete control by opening a confirmation alert. YES hands the
 * row's position to DeleteConfirmListener and NO cancels the alert through DismissClickListener
 * mode 0.
 */
package app.effects2;

import android.app.AlertDialog;
import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final CreationAdapter.CreationViewHolder holder;

    public DeleteClickListener(CreationAdapter creationAdapter, CreationAdapter.CreationViewHolder creationViewHolder) {
        this.adapter = creationAdapter;
        this.holder = creationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CreationAdapter creationAdapter = this.adapter;
        CreationAdapter.CreationViewHolder creationViewHolder = this.holder;
        // The position is captured when the alert opens, not when YES is pressed. It can be
        // NO_POSITION (-1), which DeleteConfirmListener absorbs through its index check.
        int adapterPosition = creationViewHolder.getAdapterPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(creationAdapter.context);
        builder.setMessage("Opps ! Are You Sure On Deleting This Image ?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(creationAdapter, adapterPosition));
        builder.setNegativeButton("NO", new DismissClickListener(0));
        builder.show();
    }
}
