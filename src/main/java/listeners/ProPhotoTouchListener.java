/*
 * Press-and-hold comparison on the editor. While a finger is down, the sticker layer is
 * transparent and the main image view is hidden; on release both return and the editor reapplies
 * its effects.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import photo.editor.accident.activities.ProWeldaNia;

public final class ProPhotoTouchListener implements View.OnTouchListener {

    public final ProWeldaNia editor;

    public ProPhotoTouchListener(ProWeldaNia editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final ProWeldaNia editor = this.editor;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            editor.binding.rlStickerView.setAlpha(1);
            editor.binding.mainImageView.setVisibility(View.VISIBLE);
            editor.applyEffects();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            editor.binding.rlStickerView.setAlpha(0);
            editor.binding.mainImageView.setVisibility(View.INVISIBLE);
        }

        // Returning true consumes ACTION_DOWN, which is needed for this listener to receive the
        // matching ACTION_UP.
        return true;
    }
}
