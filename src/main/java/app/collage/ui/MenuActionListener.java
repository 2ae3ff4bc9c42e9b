/*
 * One click listener class shared by several screens. actionId picks the action, and target is
 * cast to the activity that action needs, so an id paired with the wrong host throws
 * ClassCastException on click. The actions are: new random gradient colours for the collage, a
 * call with a download id, a colour and hue reset for a selected scrapbook sticker, opening an
 * image picker, and setting feature mode 3 before a delayed permission check. Any other id opens
 * the purchase screen.
 */
package app.collage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.c2_2;
import com.safedk.android.utils.Logger;

import app.ads.ActivityHost;
import app.util.AppConfig;
import sticker.EditorItemView;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.ResourceApiData.ResourceDownload;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.BuyActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;
import photo.editor.accident.activities.Settings;

public final class MenuActionListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select the matching cases; every other value reaches the default branch, which
     * opens the purchase screen.
     */
    public final int actionId;
    public final ActivityHost target;

    public MenuActionListener(ActivityHost activityHost, int actionId) {
        this.actionId = actionId;
        this.target = activityHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) this.target;
                // Two new random colours, in this order, then the gradient is rebuilt.
                int firstColor = collageMakerActivity.randomColor();
                int[] colors = collageMakerActivity.gradientColors;
                colors[0] = firstColor;
                colors[1] = collageMakerActivity.randomColor();
                collageMakerActivity.applyGradient();
                break;
            case 1:
                ResourceDownload resourceDownload = (ResourceDownload) this.target;
                try {
                    // Any exception from this call is discarded, and the click has no other
                    // effect.
                    c2_2.a(resourceDownload.downloadId);
                } catch (Exception unused) {
                }
                break;
            case 2:
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) this.target;
                View selectedView = scrapbookActivity.selectedView;
                if (selectedView != null) {
                    // Only items whose component type is STICKER3 are reset; other selected items
                    // are left unchanged and no message is shown.
                    if (((EditorItemView) selectedView).getComponentInfo().type.equals("STICKER3")) {
                        // The colour, its picker position, hue progress, seek bar and colour
                        // filter are all set to 0, so the picker controls and the sticker show the
                        // same state.
                        scrapbookActivity.colorPicker.setSelectedColor(0);
                        scrapbookActivity.colorPicker.setSelectedColorPosition(0);
                        try {
                            // The selected view is read again and type-checked before the sticker
                            // is changed; an exception here still ends the case normally.
                            View stickerView = scrapbookActivity.selectedView;
                            if (stickerView != null && (stickerView instanceof EditorItemView)) {
                                ((EditorItemView) stickerView).setHueProg(0);
                                scrapbookActivity.hueSeekBar.setProgress(0);
                                ((EditorItemView) scrapbookActivity.selectedView).setStickerColorFilter(0);
                            }
                            break;
                        } catch (Exception unused) {
                            break;
                        }
                    }
                } else {
                    Toast.makeText(scrapbookActivity, "No Image Found!", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 3:
                SqurepicActivity squrepicActivity = (SqurepicActivity) this.target;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                // resolveActivity returns null when no installed app handles ACTION_PICK for
                // images.
                if (intent.resolveActivity(squrepicActivity.getPackageManager()) != null) {
                    squrepicActivity.activityLauncher.launch(intent);
                } else {
                    // No picker for ACTION_PICK, fall back to a content chooser
                    squrepicActivity.activityLauncher.launch(new Intent("android.intent.action.GET_CONTENT").setType("image/*"));
                }
                break;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                // The static mode is set before the runnable is posted, and the runnable then runs
                // once after 300 ms on the calling thread's looper.
                AppConfig.featureMode = 3;
                new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 300L);
                break;
            default:
                Settings settings = (Settings) this.target;
                int settingsIndex = Settings.currentIndex;
                settings.getClass();
                startActivityLogged(settings, new Intent(settings, (Class<?>) BuyActivity.class));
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
