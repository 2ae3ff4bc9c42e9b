/*
 * On every layout pass of the text editor's window, measures how far the visible frame falls short
 * of the root view's bottom to judge whether the soft keyboard is open. It then updates the bottom
 * panel and the keyboardShown flag, or replays a click on the selected view.
 */
package touch;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextActivity activity;

    public KeyboardVisibilityListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        Rect bounds = new Rect();

        final View root = activity.editText.getRootView();
        // The visible display frame excludes the area the keyboard covers, so its bottom moves up
        // when the keyboard opens.
        root.getWindowVisibleDisplayFrame(bounds);
        // The soft keyboard counts as open when it covers more than 128dp
        float threshold = root.getResources().getDisplayMetrics().density * 128.0F;
        if (root.getBottom() - bounds.bottom > threshold) {
            activity.bottomLayout.setVisibility(View.GONE);
            activity.keyboardShown = false;
        } else if (!activity.keyboardShown) {
            // With no keyboard detected and keyboardShown false, including right after the open
            // branch cleared it, the selected view's click handler runs again.
            activity.selectedView.performClick();
        }
    }
}
