/*
 * Click handler shared by several screens: the constructor stores a host activity and an actionId,
 * and onClick casts the host to the activity that id expects and runs one action. Id 0 deletes the
 * blender's selected sticker. Other ids close the exit screen, refill two scrapbook positions,
 * show the square editor's pattern panel, open saved statuses or start the main permission check,
 * and any unlisted id opens this app's store page.
 */
package app.editor.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppConfig;

import com.safedk.android.utils.Logger;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.FPEHomeProductsAsAds.Activities.ExitAdAppsActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.WpStatusSaver.SavedStatusActivity;
import photo.editor.accident.WpStatusSaver.WpActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.PermissionCheckRunnable;
import photo.editor.accident.activities.SplashActivity2;

public final class DeleteClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick; a host that is not the activity that branch casts to fails with
   * ClassCastException.
   */
  private final int actionId;

  /**
   * Value dependent on {@link #actionId}.
   */
  private final AppCompatActivity host;

  @Override
  public void onClick(View view) {
    switch (this.actionId) {
      case 0:
        BlenderActivity a = (BlenderActivity) this.host;
        // The child count is read once before the loop; with zero children only a toast is shown.
        int stickerCount = a.stickerLayout.getChildCount();
        if (stickerCount <= 0) {
          Toast.makeText(a, "There Is nothing To Delete", Toast.LENGTH_SHORT).show();
        } else {
          for (int i = 0; i < stickerCount; i++) {
            View sticker = a.stickerLayout.getChildAt(i);
            // A child matches when it is an ImageView and the id in its StickerState tag equals
            // the selected sticker's id.
            if (sticker instanceof ImageView && ((StickerState) sticker.getTag()).id == a.selectedSticker.id) {
              a.stickerLayout.removeView(sticker);
              // A stickerCount of 1 or less means the removed sticker was the only child, so the
              // counter is reset. Otherwise the status names the deleted id: with two stickers and
              // id 2 selected, it reads "Image No (2) Is DELETED !!".
              if (stickerCount <= 1) {
                a.stickerCounter = 0;
                // Nothing is left to select, so Duplicate reports that instead of bringing the
                // deleted sticker back.
                a.selectedSticker = null;
                a.selectedStatusText.setText("There Is Nothing To Blend !!");
              } else {
                a.selectedStatusText.setText("Image No ("
                  + a.selectedSticker.id + ") Is DELETED !!");
              }
            }
          }
        }
        break;
      case 1:
        ExitAdAppsActivity b = (ExitAdAppsActivity) this.host;
        b.finish();
        return;
      case 2:
        ScrapbookActivity c = (ScrapbookActivity) this.host;
        // Each of the two slots is filled by a separate nextPosition call before refreshLayout
        // runs.
        int next = c.nextPosition();
        c.positions[0] = next;
        int next1 = c.nextPosition();
        c.positions[1] = next1;
        c.refreshLayout();
        return;
      case 3:
        SqurepicActivity d = (SqurepicActivity) this.host;
        d.showPanel(d.patternLayout);
        return;
      case 4:
        WpActivity e = (WpActivity) this.host;
        // The saved-status screen is started through showInterstitialThenLaunch rather than
        // directly.
        e.showInterstitialThenLaunch(0, e, new Intent(e, SavedStatusActivity.class));
        break;
      case 5:
        MainActivity mainActivity = (MainActivity) this.host;
        // featureMode is set to 1 before the permission check, which runs 500 ms later.
        AppConfig.featureMode = 1;
        new Handler().postDelayed(new PermissionCheckRunnable(mainActivity), 500);
        return;
      default:
        SplashActivity2 f = (SplashActivity2) this.host;
        String packageName;
        // The store page address is built by appending the app's own package name to the details
        // link.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName = f.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can handle the view intent, startActivity throws ActivityNotFoundException and
        // a long toast is shown instead.
        try {
          startActivityLogged(f, intent);
        } catch (ActivityNotFoundException ex) {
          Toast.makeText(f, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
  }

  public DeleteClickListener(AppCompatActivity host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }

  /**
   * Logs a fixed marker string and then starts the intent; a null intent returns after logging
   * without starting anything.
   */
  public static void startActivityLogged(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null)
      return;
    context.startActivity(intent);
  }
}
