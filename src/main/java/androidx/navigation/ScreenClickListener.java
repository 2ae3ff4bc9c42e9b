package androidx.navigation;

import android.view.View;
import android.widget.Toast;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.MagicEraserView;
import photo.editor.accident.activities.MainActivity;

/**
 * One click listener shared by several screens: kind picks the branch, and host must be the
 * screen that branch casts to.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public ScreenClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A kind with no branch does nothing; a host of another type than its branch casts to
        // throws ClassCastException.
        switch (kind) {
            case 1: {
                // Blender's back arrow behaves like the back key.
                ((BlenderActivity) host).onBackPressed();
                return;
            }
            case 3: {
                // Eraser undo: the mirror of redo (PickImageClickListener case 1). The view starts
                // again from its first bitmap and replays the history up to one step earlier.
                EraserActivity eraserActivity = (EraserActivity) host;
                // A failure during undo is logged and shown as a toast instead of ending the
                // screen.
                try {
                    MagicEraserView eraserView = eraserActivity.eraserView;
                    eraserView.pathReady = false;
                    // At -1 no step is left to undo, so the image stays as it is.
                    if (eraserView.historyIndex >= 0) {
                        eraserView.setImageBitmap(eraserView.originalBitmap);
                        eraserView.historyIndex--;
                        eraserView.replayHistory();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(eraserActivity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 7: {
                // Home screen's "see more" link of the latest apps, like its sibling for the first
                // apps (PickImageClickListener case 4).
                MainActivity mainActivity = (MainActivity) host;
                // Only a toast is shown; no screen opens.
                Toast.makeText(mainActivity, "Intent For Latest Apps With More Apps", Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                return;
        }
    }
}
