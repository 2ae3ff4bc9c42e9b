/*
 * Shows or hides the eraser activity's seek container, based on the visibility code given at
 * construction.
 */
package app.editor.listeners2;

import android.view.View;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.EraserListener;

public final class TouchEventRunnable implements Runnable {

    public final EraserListener owner;

    public final int visibility;

    public TouchEventRunnable(EraserListener eraserListener, int visibility) {
        this.owner = eraserListener;
        this.visibility = visibility;
    }

    @Override
    public final void run() {

        // The activity is read from the listener when the runnable runs, not when it is built.
        EraserActivity eraserActivity = owner.eraserActivity;

        int visibility = this.visibility;

        // Here 0 means hide. Any value other than 0 or 1 leaves the container
        // unchanged.
        if (visibility == 0) {
            eraserActivity.seekContainer.setVisibility(View.GONE);
        }

        // A code of 1 makes the container visible.
        if (visibility == 1) {
            eraserActivity.seekContainer.setVisibility(View.VISIBLE);
        }

    }

}
