package common;

import android.view.View;

import photo.editor.accident.MagicEraser.FeatherActivity;

/**
 * Click listener of the feather screen's cancel button: it acts like the back key (kind 2).
 */
public final class FeatherCancelClickListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final int kind;

    public FeatherCancelClickListener(FeatherActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Going through onBackPressed gives cancel the same exit path, and the same handling, as the
     * back key.
     */
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
