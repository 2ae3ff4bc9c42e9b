package androidx.constraintlayout.helper.widget;

import android.view.View;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

/**
 * Runs once the text screen is laid out: no background is chosen yet, so its preview is hidden.
 */
public final class a_2 implements Runnable {
    public final TextActivity activity;
    public final int kind;

    public a_2(TextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.backgroundPreview.setVisibility(View.GONE);
    }
}
