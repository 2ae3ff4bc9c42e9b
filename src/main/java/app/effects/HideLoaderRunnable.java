package app.effects;

import android.view.View;

// Hides the item's progress bar when the image is loaded
public class HideLoaderRunnable implements Runnable {
    /**
     * Same effect as the failure runnable; kept separate for the success path.
     */
    public final ImageLoadCallback owner;

    public HideLoaderRunnable(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.loadProgress.setVisibility(View.GONE);
    }
}
