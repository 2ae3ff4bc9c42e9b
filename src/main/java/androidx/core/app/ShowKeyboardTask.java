package androidx.core.app;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

/**
 * Runs shortly after the text screen opens: shows the keyboard for the text field.
 */
public final class ShowKeyboardTask implements Runnable {
    public final TextActivity activity;
    public final int kind;

    public ShowKeyboardTask(TextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Flags 0 asks for a plain show, with neither SHOW_IMPLICIT nor SHOW_FORCED.
        activity.inputMethodManager.showSoftInput(activity.editText, 0);
    }
}
