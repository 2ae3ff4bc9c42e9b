/*
 * A seek bar listener that updates the magic eraser's offset on every progress change and ignores
 * touch start and stop.
 */
package app.editor.listeners2;

import android.widget.SeekBar;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.MagicEraserView;

public final class EraserOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserActivity activity;

    public EraserOffsetListener(EraserActivity eraserActivity) {
        this.activity = eraserActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        MagicEraserView eraserView = activity.eraserView;

        // If the eraser view does not exist yet, the change is ignored.
        if (eraserView != null) {

            // Progress is shifted down by 150, so progress 0 gives offset -150 and progress 150
            // gives offset 0.
            eraserView.setOffset(progress - 150);

            activity.eraserView.invalidate();

        }

    }

}
