/*
 * Applies a hue seek bar to the selected editor item and, for any nonzero hue, sets the matching
 * color picker's selection to 0.
 */
package listeners;

import android.view.View;
import android.widget.SeekBar;

import photo.editor.accident.activities.ProWeldaNia;
import sticker.EditorItemView;

public final class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProWeldaNia activity;

    public HueSeekBarListener(ProWeldaNia activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ProWeldaNia activity = this.activity;
        // hue seekbar
        try {
            // Any exception in these steps, including a null component info or type, is discarded
            // and the remaining steps are skipped.
            View alView = activity.selectedSticker;
            if (alView != null && alView instanceof EditorItemView) {
                ((EditorItemView) alView).setHueProg(progress);
                // Progress 0 leaves both pickers untouched; otherwise an item whose component type
                // is "STICKER" resets colorPickerSecondary, and any other type resets
                // colorPickerMain.
                if(progress != 0)
                {
                    if(((EditorItemView)activity.selectedSticker).getComponentInfo().type.equals("STICKER"))
                    {
                        activity.colorPickerSecondary.setSelectedColor(0);
                    } else {
                     activity.colorPickerMain.setSelectedColor(0);
                    }
                }
            }
        } catch (Exception ex) {
            // ignored
        }
    }
}
