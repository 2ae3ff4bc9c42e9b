/*
 * Packages a long toast of a fixed message, shown with the purchase activity as context, as a
 * Runnable so it can be posted and run later.
 */
package listeners;

import android.widget.Toast;

import photo.editor.accident.activities.BuyActivity;

public final class ToastRunnable implements Runnable {
    public final BuyActivity activity;
    public final String message;

    public ToastRunnable(BuyActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    @Override
    public final void run() {
        BuyActivity activity = this.activity;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
