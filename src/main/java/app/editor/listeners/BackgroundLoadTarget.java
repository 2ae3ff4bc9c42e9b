package app.editor.listeners;

import android.graphics.drawable.Drawable;

import callbacks.Callback;
import photo.editor.accident.Blender.BlenderActivity;

/**
 * Callback for background image loading.
 * Handles success and failure of the asynchronous load on the UI thread.
 */
public final class BackgroundLoadTarget implements Callback<Drawable> {
    public final BlenderActivity activity;
    /**
     * The position of the requested background, which is applied only if the load succeeds.
     */
    public final int index;

    public BackgroundLoadTarget(BlenderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * The loader may call back on a worker thread, so UI work is posted to the main thread.
     */
    @Override
    public final void onSuccess(Drawable drawable) {
        LoadSuccessTask task = new LoadSuccessTask(this);
        activity.runOnUiThread(task);
    }

    @Override
    public final void onFailure() {
        LoadFailureTask task = new LoadFailureTask(this);
        activity.runOnUiThread(task);
    }
}
