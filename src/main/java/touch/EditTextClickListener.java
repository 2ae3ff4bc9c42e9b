/*
 * On click, starts TextActivity for this sticker through the editor's textLauncher. It acts only
 * when the sticker has a listener, which is cast to EditorCallback to reach the editor. It then
 * flags a pending text add, records the sticker as the selected text, and copies each field of the
 * sticker's TextStyle into bundle extras under short keys.
 */
package touch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import photo.grid.PackListAdapter;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.activities.EditorCallback;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Opens the text editor for this sticker, passing its style in a bundle.
 */
public final class EditTextClickListener implements View.OnClickListener {
    public final RotatableTextView sticker;

    public EditTextClickListener(RotatableTextView rotatableTextView) {
        this.sticker = rotatableTextView;
    }

    @Override
    public void onClick(View view) {
        RotatableTextView stickerView = this.sticker;
        RotatableTextView.TextStickerListener textStickerListener = stickerView.textStickerListener;
        if (textStickerListener != null) {
            EditorCallback editorCallback = (EditorCallback) textStickerListener;
            ProWeldaNia weldaNia = editorCallback.weldaNia;
            // Set before the try, so the flag stays set even when a ClassCastException stops the
            // launch.
            weldaNia.pendingTextAdd = true;
            try {
                // The result updates the selected text, so this sticker becomes it.
                weldaNia.selectedText = stickerView;
                TextStyle textInfo = stickerView.getTextInfo();
                Intent intent = new Intent(weldaNia, TextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("X", textInfo.x);
                bundle.putInt("Y", textInfo.y);
                bundle.putInt("wi", textInfo.width);
                bundle.putInt("he", textInfo.height);
                bundle.putString("text", textInfo.text);
                bundle.putString("fontName", textInfo.fontName);
                bundle.putInt("tColor", textInfo.textColor);
                bundle.putInt("tAlpha", textInfo.textAlpha);
                bundle.putInt("shadowColor", textInfo.shadowColor);
                bundle.putInt("shadowProg", textInfo.shadowProgress);
                bundle.putString("bgDrawable", textInfo.bgDrawable);
                bundle.putInt("bgColor", textInfo.bgColor);
                bundle.putInt("bgAlpha", textInfo.bgAlpha);
                bundle.putFloat("rotation", textInfo.rotation);
                bundle.putInt("fontPosition", textInfo.fontPosition);
                // Besides the bundle extra, the font position is written to PackListAdapter's
                // static selectedIndex, which is shared rather than per adapter.
                PackListAdapter.selectedIndex = textInfo.fontPosition;
                intent.putExtras(bundle);
                // A ClassCastException from any step in this block is swallowed. The selected text
                // is then left set but no activity is started.
                weldaNia.textLauncher.launch(intent);
            } catch (ClassCastException unused) {
            }
        }
    }
}
