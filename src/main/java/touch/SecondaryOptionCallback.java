/*
 * Forwards a picked colour to applyColor with option 2. ToolbarClickListener opens the picker with
 * it on the current shadow colour, and cancel does nothing.
 */
package touch;

import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class SecondaryOptionCallback implements ColorPickerDialog.ColorPickedListener {
    public final TextActivity activity;

    public SecondaryOptionCallback(TextActivity editor) {
        this.activity = editor;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onColorSelected(int color) {
        activity.applyColor(color, 2);
    }
}
