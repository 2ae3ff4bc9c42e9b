/*
 * Forwards movement of an opacity seek bar to whichever editor item the activity currently has
 * selected, and does nothing when no item is selected or the selection is not an EditorItemView.
 */
package listeners;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import photo.editor.accident.activities.ProWeldaNia;
import sticker.EditorItemView;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProWeldaNia activity;

    public AlphaSeekBarListener(ProWeldaNia activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    @RequiresApi(api = 16)
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ProWeldaNia activity = this.activity;
        // Alpha seekbar
        try {
            // selectedSticker is read again on each change, so the bar always acts on the current
            // selection; any exception thrown by the update is discarded.
            View alView = activity.selectedSticker;
            if (alView != null && alView instanceof EditorItemView) {
                ((EditorItemView) alView).setAlphaProg(progress);
            }
        } catch (Exception ex) {
            // ignored
        }
    }
}
