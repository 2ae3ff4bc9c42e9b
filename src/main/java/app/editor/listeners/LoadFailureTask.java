/*
 * Runs on the UI thread after a background image fails to load: it tells the user, clears the
 * activity's loading flag, hides the progress bar and scrolls back to the current item, leaving
 * the selected index unchanged.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.Toast;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Failure task for BackgroundLoadTarget (executed on UI thread).
 */
public final class LoadFailureTask implements Runnable {
    public final BackgroundLoadTarget task;

    public LoadFailureTask(BackgroundLoadTarget task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, "Fail to load bg image", Toast.LENGTH_SHORT).show();
        task.activity.isLoading = false;
        task.activity.progressBar.setVisibility(View.GONE);
        BlenderActivity.scrollToCurrent(task.activity);
    }
}
