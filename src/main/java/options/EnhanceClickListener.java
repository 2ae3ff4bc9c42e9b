package options;

import android.view.View;

import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;

/**
 * The square editor's frame option: opens the panel with the frame colours and frame width.
 */
public final class EnhanceClickListener implements View.OnClickListener {
    public final SqurepicActivity activity;
    public final int mode;

    public EnhanceClickListener(SqurepicActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not looked at; every click opens the same border colour panel.
        activity.showPanel(activity.borderColorLayout);
    }
}
