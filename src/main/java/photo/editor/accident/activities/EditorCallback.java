package photo.editor.accident.activities;

import android.view.View;

import touch.RotatableTextView;

/**
 * Selecting a text sticker on the editor: it becomes the current text, shows its border and opens
 * the text panel with the controls on the text.
 */
public final class EditorCallback implements RotatableTextView.TextStickerListener {
    public final ProWeldaNia weldaNia;
    public final RotatableTextView textView;

    public EditorCallback(ProWeldaNia weldaNia, RotatableTextView textView) {
        this.weldaNia = weldaNia;
        this.textView = textView;
    }

    @Override
    public void onSelected(View view) {
        // Borders are hidden before this one is shown, so the selected text ends up as the only
        // one with a border.
        weldaNia.hideBorders();
        weldaNia.selectedText = view;
        textView.setBorderVisibility(true);
        weldaNia.selectMenu(1);
        weldaNia.binding.textEditingLayout.setVisibility(View.VISIBLE);
        weldaNia.switchTextBg(true);
    }
}
