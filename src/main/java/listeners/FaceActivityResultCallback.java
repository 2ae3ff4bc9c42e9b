/*
 * Handles the result of an activity launched from the face activity. The sticker count is hidden
 * and the ad layout removed only when the result is RESULT_OK and the shared interstitial flag in
 * AppConstants is set; any other result changes nothing.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.network.AppConstants;
import photo.editor.accident.activities.FaceActivity;

public final class FaceActivityResultCallback implements ActivityResultCallback<ActivityResult> {

    public final FaceActivity activity;

    public FaceActivityResultCallback(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        final FaceActivity activity = this.activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (AppConstants.isInterstitialShown) {

                activity.stickersCount.setVisibility(View.INVISIBLE);
                activity.adLayout.setVisibility(View.GONE);
            }
        }
    }
}
