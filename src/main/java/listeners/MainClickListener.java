/*
 * One click listener serves two main-screen buttons, chosen by index. Index 0 is the storage
 * permission refusal, which warns with a long toast and closes the permission dialog; every other
 * index opens the settings screen.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.Settings;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        final MainActivity activity = this.activity;
        switch (index) {
            case 0:
                Toast.makeText(activity,
                        "Without Storage Permission We Can Not Serve Our Service In Your SmartPhone :( !!",
                        Toast.LENGTH_LONG).show();
                try {
                    // Any exception from dismiss is swallowed, so a dialog that cannot be
                    // dismissed does not crash the click.
                    activity.permissionDialog.dismiss();
                } catch (Exception e) {
                    // ignored
                }
                return;
            default:
                startActivityLogged(activity, new Intent(activity, Settings.class));
                return;
        }
    }

    /**
     * Logs the call through the SafeDK logger, then starts the activity; a null intent is ignored
     * and nothing is started.
     */
    public static void startActivityLogged(Context context, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if(intent==null){return;}context.startActivity(intent);}
}
