/*
 * Applies the eraser threshold only when the user releases the seek bar, then starts a refill with
 * the last picked color. Intermediate progress changes are ignored.
 */
package app.editor.listeners2;

import android.widget.SeekBar;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.MagicEraserView;

public final class EraserThresholdListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserActivity activity;

    public EraserThresholdListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        MagicEraserView eraserView = activity.eraserView;

        if (eraserView != null) {

            // Progress is offset by 10, so progress 0 gives threshold 10 and progress 40 gives 50.
            eraserView.setThreshold(seekBar.getProgress() + 10);

            MagicEraserView magicEraserView = activity.eraserView;

            // A refill starts only when a previous bitmap exists and no task is running.
            if (magicEraserView.previousBitmap != null && !magicEraserView.busy) {

                // busy is set before execute, so another release cannot start a second refill
                // while this one is flagged.
                magicEraserView.busy = true;

                magicEraserView.new MagicRefillTask(MagicEraserView.lastPickedColor).execute(new Void[0]);

                return;
            }

        }

    }

}
