package o3;

import android.view.View;

import colorpicker.ColorPickerDialog;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import touch.ColorPickedCallback;

/**
 * The text screen's background colour button: opens the colour picker at the current background
 * colour; a picked colour becomes a plain background.
 */
public final class BgClickListener implements View.OnClickListener {
    public final TextActivity activity;
    public final int kind;

    public BgClickListener(TextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // bgColor is read at click time, so the picker opens at the latest colour; each click
        // builds a new dialog.
        new ColorPickerDialog(activity, activity.bgColor, new ColorPickedCallback(activity)).dialog.show();
    }
}
