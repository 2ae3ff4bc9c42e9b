package touch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import photo.grid.PackListAdapter;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.activities.EditorCallback;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Opens the text editor for the last sticker in the container, passing its style in a bundle.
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
            ProWeldaNia weldaNia = editorCallback.resultCallback.weldaNia;
            ProWeldaNia weldaNia2 = editorCallback.resultCallback.weldaNia;
            // Flag is set before launch, even if the cast below fails.
            weldaNia.isEditingText = true;
            try {
                ViewGroup stickerContainer = weldaNia.editorBinding.stickerContainer;
                // Takes the top child, not necessarily the clicked sticker; a non-text top child
                // is caught and ignored.
                TextStyle textInfo = ((RotatableTextView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1)).getTextInfo();
                Intent intent = new Intent(weldaNia2, TextActivity.class);
                Bundle bundle = new Bundle();
                // Keys do not match the field names; the receiving activity reads by these keys,
                // so change both together.
                bundle.putInt("X", (int) textInfo.letterSpacing);
                bundle.putInt("Y", (int) textInfo.lineSpacing);
                bundle.putInt("wi", textInfo.outlineColor);
                bundle.putInt("he", textInfo.gravity);
                bundle.putString("text", textInfo.fontPath);
                bundle.putString("fontName", textInfo.text);
                bundle.putInt("tColor", textInfo.textColor);
                bundle.putInt("tAlpha", textInfo.strokeWidth);
                bundle.putInt("shadowColor", textInfo.styleFlags);
                bundle.putInt("shadowProg", textInfo.shadowLevel);
                bundle.putString("bgDrawable", textInfo.fontFamily);
                bundle.putInt("bgColor", textInfo.rotation);
                bundle.putInt("bgAlpha", textInfo.alpha);
                bundle.putFloat("rotation", textInfo.textSize);
                bundle.putFloat("fontPosition", textInfo.backgroundColor);
                PackListAdapter.selectedIndex = textInfo.backgroundColor;
                intent.putExtras(bundle);
                weldaNia2.textActivityLauncher.launch(intent);
            } catch (ClassCastException unused) {
            }
        }
    }
}
