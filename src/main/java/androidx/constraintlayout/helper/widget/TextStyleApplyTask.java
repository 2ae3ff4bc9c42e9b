package androidx.constraintlayout.helper.widget;

import android.os.Bundle;
import android.view.View;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;

/**
 * Runs once the text screen is laid out: the style it was opened with (the editor's defaults for
 * a new text, the sticker's own style when it is edited again) is put on the text and the
 * controls. A background shows only with an opacity above 0; otherwise the preview is hidden.
 */
public final class TextStyleApplyTask implements Runnable {
    public final TextActivity activity;
    public final int kind;

    public TextStyleApplyTask(TextActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Hidden first, so the preview shows only when the stored style brings a background.
        activity.backgroundPreview.setVisibility(View.GONE);
        Bundle style = activity.extras;
        // Without extras the screen keeps the defaults it already set.
        if (style == null) {
            return;
        }
        activity.editText.setText(style.getString("text", ""));
        activity.shadowSeekBar.setProgress(style.getInt("shadowProg", 5));
        activity.applyColor(style.getInt("tColor", activity.textColor), 1);
        activity.applyColor(style.getInt("shadowColor", activity.shadowColor), 2);
        activity.alphaSeekBar.setProgress(style.getInt("tAlpha", 100));
        // A font index beyond the loaded fonts is skipped, keeping the current font.
        if (style.getInt("fontPosition", 0) < TextActivity.fontItems.size()) {
            activity.onEffectSelected(style.getInt("fontPosition", 0));
        }
        activity.defaultBgProgress = style.getInt("bgAlpha", 0);
        if (activity.defaultBgProgress > 0) {
            String pattern = style.getString("bgDrawable", "0");
            // A pattern is stored as "ptn" plus its index, so "ptn4" selects pattern 4; anything
            // else is a plain colour.
            if (pattern.startsWith("ptn")) {
                activity.onBackgroundPatternSelected(Integer.parseInt(pattern.substring(3)));
            } else {
                activity.bgColor = style.getInt("bgColor", 0);
                activity.backgroundPreview.setBackgroundColor(activity.bgColor);
                activity.backgroundPreview.setVisibility(View.VISIBLE);
            }
            activity.backgroundSeekBar.setProgress(activity.defaultBgProgress);
        }
    }
}
