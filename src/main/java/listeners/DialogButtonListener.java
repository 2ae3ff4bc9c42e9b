/*
 * One click handler class serves two dialog buttons, chosen by the mode given at construction.
 * Mode 0 closes the dialog and finishes the host activity. Any other mode records the rating
 * through the Settings screen's rating helper, opens the app's Play Store page and then closes the
 * dialog.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import app.ads.ActivityHost;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.Settings;

public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;
    public final ActivityHost host;

    public DialogButtonListener(Settings settings, Dialog dialog, int i) {
        this.mode = i;
        this.host = settings;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        ActivityHost activityHost = this.host;
        switch (i) {
            case 0:
                Activity activity = (MainActivity) activityHost;
                dialog.dismiss();
                activity.finish();
                return;
            default:
                Settings settings = (Settings) activityHost;
                // The rating is recorded before the store page is opened, so it counts even if no
                // app can show the page.
                settings.ratingHelper.onRated();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + settings.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    DialogButtonListener.startActivityLogged(settings, intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(settings, "Something Went Wrong!!", Toast.LENGTH_LONG).show();
                }
                try {
                    dialog.cancel();
                    return;
                } catch (Exception unused2) {
                    dialog.dismiss();
                    return;
                }
        }
    }

    /**
     * Writes a fixed debug log entry and then starts the intent from the given context. A null
     * intent is logged but not started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
