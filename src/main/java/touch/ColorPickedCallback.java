/*
 * Applies a colour picked in the dialog as the text editor's plain background; cancelling changes
 * nothing.
 */
package touch;

import android.view.View;

import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class ColorPickedCallback implements ColorPickerDialog.ColorPickedListener {
    public final TextActivity activity;

    public ColorPickedCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onColorSelected(int color) {
        // Setting the pattern to "0" comes first. The image bitmap is then cleared because an
        // image would be drawn over the background colour and hide it.
        activity.bgDrawable = "0";
        activity.bgColor = color;
        activity.backgroundPreview.setImageBitmap(null);
        activity.backgroundPreview.setBackgroundColor(activity.bgColor);
        activity.backgroundPreview.setVisibility(View.VISIBLE);
    }
}
