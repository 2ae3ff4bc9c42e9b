/*
 * Click listener shared by several screens: actionId selects the action, and target is cast to the
 * activity that action needs. It goes back on the collage screen or shows the home panel on the
 * scrapbook screen. On the main screen it sets feature mode 5 and runs a permission check after
 * 300 ms. Any other id opens the privacy policy screen from settings.
 */
package app.collage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.safedk.android.utils.Logger;

import app.network.AppConstants;
import app.ads.ActivityHost;
import app.util.AppConfig;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.FPEHomeProductsAsAds.Activities.PPolicyActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;
import photo.editor.accident.activities.Settings;

public final class ToolbarActionListener implements View.OnClickListener {
    public final int actionId;
    public final ActivityHost target;

    public ToolbarActionListener(ActivityHost activityHost, int actionId) {
        this.actionId = actionId;
        this.target = activityHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        ActivityHost activityHost = this.target;
        switch (actionId) {
            case 0:
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) activityHost;
                // This runs the activity's own back handling, exactly as if the system back key
                // had been pressed.
                collageMakerActivity.onBackPressed();
                break;
            case 1:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) activityHost;
                scrapbookActivity.showPanel(scrapbookActivity.homePanel);
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) activityHost;
                AppConfig.featureMode = 5;
                // new Handler() binds to the calling thread's looper; the runnable receives the
                // main activity and runs once after 300 ms.
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 300L);
                break;
            default:
                Settings settings = (Settings) activityHost;
                // A default address is stored only when none is set, so a value already held in
                // the static field is kept.
                if (AppConstants.privacyPolicyUrl == null) {
                    AppConstants.privacyPolicyUrl = "https://app-docs.example/privacy-policy.html";
                }
                startActivityLogged(settings, new Intent(settings, (Class<?>) PPolicyActivity.class));
                break;
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it also appears when the intent is
        // null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
