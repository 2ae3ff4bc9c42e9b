/*
 * Handles a tap that starts a camera capture. It closes the chooser dialog and checks that some
 * app can take the photo. It then creates the target file through the activity and passes a
 * content URI for that file to the capture app before launching through the activity's camera
 * launcher.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.network.AppConstants;
import photo.editor.accident.activities.MainActivity;

public final class CameraLaunchListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public CameraLaunchListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("android.intent.extra.finishOnCompletion", true);
        // When no installed app handles the capture action, nothing more happens after the dialog
        // closes.
        if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
            File file = null;
            try {
                file = mainActivity.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // If createImageFile threw, file is still null here, so this call throws and the
                // catch below shows the toast instead of launching. The provider authority is the
                // package name plus ".provider".
                intent.putExtra("output", FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".provider", file.getAbsoluteFile()));
                mainActivity.cameraLauncher.launch(intent);
                // AppConstants.isPremium is set only after the launch call returns without
                // throwing.
                AppConstants.isPremium = true;
            } catch (Exception e) {
                AppConstants.isPremium = false;
                Toast.makeText(mainActivity, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
