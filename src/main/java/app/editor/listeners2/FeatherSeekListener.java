/*
 * Applies feathering to the FeatherActivity image only when the user releases the seek bar.
 * Progress changes while dragging are ignored.
 */
package app.editor.listeners2;

import android.widget.ImageView;
import android.widget.SeekBar;

import photo.editor.accident.MagicEraser.FeatherActivity;

public final class FeatherSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FeatherActivity activity;

    public FeatherSeekListener(FeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        // At progress 0, the original bitmap is shown and no mask is computed.
        if (seekBar.getProgress() == 0) {
            this.activity.mainImage.setImageBitmap(this.activity.originalBitmap);
            return;
        }

        ImageView area = this.activity.mainImage;

        try {

            FeatherActivity host = this.activity;

            // The current progress is the feather amount. If applyFeatherMask throws, resultBitmap
            // keeps its previous value.
            host.resultBitmap = host.applyFeatherMask(this.activity.originalBitmap, seekBar.getProgress());

        } catch (Exception e) {
            // Ignore
        }

        // This runs even after a failure, so the last good result is redisplayed.
        area.setImageBitmap(this.activity.resultBitmap);

    }

}
