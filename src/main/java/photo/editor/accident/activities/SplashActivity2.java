package photo.editor.accident.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import app.ads.ActivityHost;
import app.editor.listeners.DeleteClickListener;
import app.editor.listeners.MultiActionClickListener;
import app.network.AppConstants;
import app.util.PreferenceStore;
import listeners.SplashContinueClickListener;
import photo.editor.accident.Intro.IntroActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/**
 * Launcher: shows the splash for a moment, offers the update dialog when the app's API version
 * is newer than this build's, then opens the intro on the first run and the home screen after.
 */
public class SplashActivity2 extends ActivityHost {
    /**
     * Counts onCreate calls in this process. Being static, it survives the activity being
     * recreated but starts at 0 in each new process.
     */
    public static int launchCount = 0;
    public static int splashCode = 0;

    public Dialog dialog;
    /**
     * Set to true once the update dialog is shown.
     */
    public boolean dialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        launchCount++;
        int apiVersion;
        try {
            // A missing or non-numeric apiVersion throws NumberFormatException (parseInt on null
            // does too) and counts as 0, which skips the dialog.
            apiVersion = Integer.parseInt(AppConstants.apiVersion);
        } catch (NumberFormatException e) {
            apiVersion = 0;
        }
        // The same rule as the home screen's update panel: 29 or more means a newer version.
        if (apiVersion > 28) {
            showUpdateDialog();
        } else {
            // Handler() binds to this thread's looper, so proceed runs on the main thread about
            // 2000 ms later, possibly after the user has left this screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    proceed();
                }
            }, 2000);
        }
    }

    /** Update now opens the store page; Later and the close button continue to the app. */
    public void showUpdateDialog() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.splash_update_dialog);
        // Back cannot dismiss the dialog; only its three buttons lead on.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.splash_update_now).setOnClickListener(new DeleteClickListener(this, 6));
        dialog.findViewById(R.id.splash_later).setOnClickListener(new SplashContinueClickListener(this, dialog));
        dialog.findViewById(R.id.splash_close).setOnClickListener(new MultiActionClickListener(this, 4));
        dialog.show();
        dialogShowing = true;
    }

    /** Goes on to the intro on the first run and to the home screen on later runs. */
    public void proceed() {
        // The delayed call can arrive after finish or after the user left. Without this check the
        // next screen would still open.
        if (isFinishing()) {
            return;
        }
        PreferenceStore store = new PreferenceStore(this);
        Intent intent;
        if (store.preferences.getBoolean("introShown", false)) {
            intent = new Intent(this, MainActivity.class);
        } else {
            // The flag is written before the intro opens, so the intro shows only once even if the
            // user leaves it early.
            store.editor.putBoolean("introShown", true).apply();
            intent = new Intent(this, IntroActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    public void openHome() {
        proceed();
    }

    /** The home screen checks the network itself, so the offline flag changes nothing here. */
    public void openHomeWithFlag(Boolean offline) {
        proceed();
    }
}
