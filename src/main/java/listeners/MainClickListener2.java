/*
 * Click handler for two main-screen buttons, chosen by the mode given at construction. Mode 0 asks
 * for the storage or media permissions that fit the OS version, plus the camera. It then closes
 * the activity's permission dialog. Any other mode sets feature mode 6 and runs the permission
 * check 300 ms later.
 */
package listeners;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.util.AppConfig;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;

public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainClickListener2(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                int sdkInt = Build.VERSION.SDK_INT;
                // API 23 to 32 ask for the storage permissions, and API 33 and above ask for the
                // media image and video permissions; both use request code 258. Below 23 nothing
                // is requested, because runtime permissions do not exist there.
                if (sdkInt >= 23 && sdkInt < 33) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 258);
                } else if (sdkInt >= 33) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}, 258);
                }
                try {
                    // Any exception from dismissing the dialog is ignored.
                    activity.permissionDialog.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                AppConfig.featureMode = 6;
                // The no-argument Handler binds to the calling thread's looper, so the runnable
                // runs on the UI thread after the delay.
                new Handler().postDelayed(new PermissionCheckRunnable(activity), 300L);
                return;
        }
    }
}
