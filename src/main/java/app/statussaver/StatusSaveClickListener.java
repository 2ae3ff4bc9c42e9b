/*
 * Saves one saved-video entry when tapped and reports the outcome in a toast: a long toast for
 * success or failure, and a short one if saving throws any exception.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class StatusSaveClickListener implements View.OnClickListener {
    public final int position;
    public final SavedVideoAdapter adapter;

    public StatusSaveClickListener(final SavedVideoAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The context is read before the try, so the catch block can still show its toast.
        Context context = adapter.context;
        try {
            // The position was fixed when the listener was created, so it refers to the entry at
            // that index at bind time.
            if (adapter.saveStatus(position)) {
                Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Failed To Save Status", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }
}
