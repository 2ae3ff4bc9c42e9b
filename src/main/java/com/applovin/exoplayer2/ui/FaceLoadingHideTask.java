package com.applovin.exoplayer2.ui;

import android.view.View;

import photo.editor.accident.activities.FaceActivity;

/**
 * The face screen's delayed start (kind 1): hides the loading spinner once the screen is laid out.
 */
public final class FaceLoadingHideTask implements Runnable {
    public final FaceActivity activity;
    public final int kind;

    public FaceLoadingHideTask(FaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Changes a view, so it must run on the main thread, such as by posting it to a view or
     * Handler.
     */
    @Override
    public final void run() {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
