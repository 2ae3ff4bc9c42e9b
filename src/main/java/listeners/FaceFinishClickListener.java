/*
 * Dialog button handler that finishes the face activity whatever button index is passed; the
 * dialog itself is not dismissed here.
 */
package listeners;

import android.content.DialogInterface;

import photo.editor.accident.activities.FaceActivity;

public final class FaceFinishClickListener implements DialogInterface.OnClickListener {

    public final FaceActivity activity;

    public FaceFinishClickListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final FaceActivity activity = this.activity;
        activity.finish();
    }
}
