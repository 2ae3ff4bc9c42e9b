/*
 * A seek bar listener that updates the magic eraser's radius on every progress change and ignores
 * touch start and stop.
 */
package app.editor.listeners2;

import android.widget.SeekBar;

import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.MagicEraserView;

public final class EraserRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserActivity activity;

    public EraserRadiusListener(EraserActivity eraserActivity) {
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

            // Adding 2 keeps the radius at 2 when progress is 0; progress 50 gives 52.
            eraserView.setRadius(progress + 2);

            activity.eraserView.invalidate();

        }

    }

}
