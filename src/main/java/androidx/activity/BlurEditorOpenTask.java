package androidx.activity;

import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.imageblur.BlurActivity;

/**
 * Delayed step of the blur screen's forward button (kind 2): the composed image is already in
 * AppConfig.bitmap, so the editor opens with it and the screen is free again.
 */
public final class BlurEditorOpenTask implements Runnable {
    public final BlurActivity activity;
    public final int kind;

    public BlurEditorOpenTask(BlurActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // busy is cleared and isEditorOpen set before the editor is started, so both values
        // already hold when it opens.
        activity.busy = false;
        FaceActivity.isEditorOpen = true;
        activity.openActivity(ProWeldaNia.class);
    }
}
