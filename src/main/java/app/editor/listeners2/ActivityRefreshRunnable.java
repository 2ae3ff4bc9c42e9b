/*
 * Refreshes an editor screen. It either redraws a FeatherActivity's background and main image, or
 * hides ProWeldaNia's loading layout and clears its busy flag.
 */
package app.editor.listeners2;

import android.view.View;

import photo.editor.accident.MagicEraser.FeatherActivity;
import photo.editor.accident.activities.ProWeldaNia;

import app.util.DensityUtils;

import app.ads.ActivityHost;

/**
 * kind 0 expects a FeatherActivity owner; every other kind expects ProWeldaNia. This touches
 * views, so it must run on the UI thread.
 */
public final class ActivityRefreshRunnable implements Runnable {

    public final int kind;

    public final ActivityHost owner;

    public ActivityRefreshRunnable(ActivityHost activityHost, int kind) {
        this.kind = kind;
        this.owner = activityHost;
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0: {

                FeatherActivity host = (FeatherActivity) owner;

                // The background is decoded from defaultBgRes, scaled to screenWidth by
                // previewHeight.
                host.tbgImage.setImageBitmap(

                        DensityUtils.decodeScaledResource(host, host.defaultBgRes, host.screenWidth, host.previewHeight));

                // The main image is set after the background, using whatever resultBitmap the host
                // holds at run time.
                host.mainImage.setImageBitmap(host.resultBitmap);

                return;
            }

            default: {

                ProWeldaNia editing = (ProWeldaNia) owner;

                editing.binding.loadingLayout.setVisibility(View.GONE);

                // Resetting busy after hiding the overlay means the flag no longer reports work in
                // progress.
                editing.busy = false;

                return;
            }

        }

    }

}
