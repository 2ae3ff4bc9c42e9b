/*
 * Runs on the UI thread after a background image loads: that index becomes both the activity's
 * current index and the adapter's static selection, then loading ends, the list redraws and
 * scrolls to it.
 */
package app.editor.listeners;

import android.view.View;

import app.effects.EffectsAdapter;
import photo.editor.accident.Blender.BlenderActivity;

/**
 * Success task for BackgroundLoadTarget (executed on UI thread).
 */
public final class LoadSuccessTask implements Runnable {
    public final BackgroundLoadTarget task;

    public LoadSuccessTask(BackgroundLoadTarget task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.currentIndex = task.index;
        EffectsAdapter.selectedPosition = task.index;
        task.activity.isLoading = false;
        task.activity.effectsAdapter.notifyDataSetChanged();
        task.activity.progressBar.setVisibility(View.GONE);
        BlenderActivity.scrollToCurrent(task.activity);
    }
}
