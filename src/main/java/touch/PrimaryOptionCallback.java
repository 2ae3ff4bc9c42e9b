/*
 * Forwards a colour picked in the dialog to the text editor's applyColor with option 1; it is used
 * for the text colour picker, and cancel does nothing.
 */
package touch;

import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class PrimaryOptionCallback implements ColorPickerDialog.ColorPickedListener {
    public final TextActivity activity;

    public PrimaryOptionCallback(TextActivity editor) {
        this.activity = editor;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onColorSelected(int color) {
        activity.applyColor(color, 1);
    }
}
