/*
 * On click, detaches the sticker from its parent view group and hides its border. When the sticker
 * has a listener, that listener is cast to EditorCallback and the editor's selected text is
 * cleared, so it no longer refers to the removed sticker.
 */
package touch;

import android.view.View;
import android.view.ViewGroup;

import photo.editor.accident.activities.EditorCallback;
import photo.editor.accident.activities.ProWeldaNia;

public final class DeleteClickListener implements View.OnClickListener {
    public final RotatableTextView sticker;

    public DeleteClickListener(RotatableTextView rotatableTextView) {
        this.sticker = rotatableTextView;
    }

    @Override
    public void onClick(View view) {
        RotatableTextView stickerView = this.sticker;
        ((ViewGroup) stickerView.getParent()).removeView(stickerView);
        stickerView.setBorderVisibility(false);
        RotatableTextView.TextStickerListener textStickerListener = stickerView.textStickerListener;
        if (textStickerListener != null) {
            ProWeldaNia weldaNia = ((EditorCallback) textStickerListener).weldaNia;
            weldaNia.selectedText = null;
        }
    }
}
