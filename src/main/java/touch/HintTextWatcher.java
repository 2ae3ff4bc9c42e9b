/*
 * Shows the editor's hint label while the text field is empty and hides it once any character is
 * present; only onTextChanged does any work.
 */
package touch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class HintTextWatcher implements TextWatcher {

    public final TextActivity activity;

    public HintTextWatcher(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // This runs on every edit, so deleting the last character brings the hint back at once.
        if (s.length() == 0) {
            activity.hintText.setVisibility(View.VISIBLE);
        } else {
            activity.hintText.setVisibility(View.GONE);
        }
    }
}
