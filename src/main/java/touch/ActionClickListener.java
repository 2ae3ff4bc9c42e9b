/*
 * Routes a click to one screen action chosen by the action code given at construction. The host is
 * cast to the activity type that code expects, so pairing a code with the wrong host throws
 * ClassCastException on the first click. Codes 0 to 6 each have their own case, and any other
 * value falls to the default, which needs a BlurActivity. Screen changes go through
 * startActivitySafely, which logs a fixed message and skips a null intent.
 */
package touch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.accident.ResourceApiData.ResourceDownload;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.BuyActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.SaveActivity;
import photo.editor.accident.imageblur.BlurActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int action;

    public ActionClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends with return, and the default is last, so each click runs exactly one
        // action.
        switch (this.action) {
            case 0:
                TextActivity tactivity = (TextActivity) host;
                Intent resourceIntent = new Intent(tactivity, ResourceDownload.class);
                // This goes through the activity's result launcher rather than startActivity, so
                // the download screen's result reaches that launcher's callback.
                tactivity.resultLauncher.launch(resourceIntent);
                return;

            case 1:
                ExitAdAppsActivity self = (ExitAdAppsActivity) host;
                Intent mainIntent = new Intent(self, MainActivity.class);
                startActivitySafely(self, mainIntent);
                // Finishing after the start removes this screen from the back stack, so Back from
                // the main screen does not return here.
                self.finish();
                return;

            case 2:
                // Cycles the frame index through 1..8
                ScrapbookActivity activity = (ScrapbookActivity) host;
                int stage = activity.frameIndex;
                int next = stage;
                if (stage == 1) {
                    next = 2;
                } else if (stage == 2) {
                    next = 3;
                } else if (stage == 3) {
                    next = 4;
                } else if (stage == 4) {
                    next = 5;
                } else if (stage == 5) {
                    next = 6;
                } else if (stage == 6) {
                    next = 7;
                } else if (stage == 7) {
                    next = 8;
                } else if (stage == 8) {
                    next = 1;
                }
                // A frameIndex outside 1..8 matches no branch and is written back unchanged. From
                // 1, eight taps give 2, 3 … 8 and then 1 again. applyFrame is then called with the
                // index already stored.
                activity.frameIndex = next;
                activity.applyFrame();
                return;

            case 3:
                SqurepicActivity editor = (SqurepicActivity) host;
                editor.applyGradient();
                return;

            case 4:
                BuyActivity buyActivity = (BuyActivity) host;
                int buyRequestCode = BuyActivity.requestCode;
                // This leaves the purchase screen the same way the system Back key does, through
                // the activity's own onBackPressed.
                buyActivity.onBackPressed();
                return;

            case 5:
                MainActivity mainActivity = (MainActivity) host;
                Intent buyIntent = new Intent(mainActivity, BuyActivity.class);
                startActivitySafely(mainActivity, buyIntent);
                return;

            case 6:
                SaveActivity saveActivity = (SaveActivity) host;
                // The store listing address is built from this app's own package name and opened
                // with ACTION_VIEW.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + saveActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // startActivity throws ActivityNotFoundException when no app can open the address,
                // and the catch turns that into a toast instead of a crash.
                try {
                    startActivitySafely(saveActivity, intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(saveActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

                }
                // This runs whether or not the store opened, so the rate prompt is marked as rated
                // and hidden either way.
                saveActivity.rateManager.onRated();
                saveActivity.rateLayout.setVisibility(View.GONE);
                return;

            default:
                BlurActivity blurActivity = (BlurActivity) host;
                // Any action value not listed above ends here and only hides the blur options
                // panel.
                blurActivity.blurOptionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null intent is passed straight to context.startActivity. A null intent does nothing,
     * and a missing handler still throws ActivityNotFoundException back to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
