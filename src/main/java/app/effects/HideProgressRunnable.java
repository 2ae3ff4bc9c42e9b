package app.effects;

import android.view.View;

// Hides the item's progress bar after a failed load
public class HideProgressRunnable implements Runnable {
    /**
     * Only holder is read, so the callback must outlive the posted runnable.
     */
    public final ImageLoadCallback owner;

    public HideProgressRunnable(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted via runOnUiThread because view visibility must change on the main thread.
        owner.holder.loadProgress.setVisibility(View.GONE);
    }
}
