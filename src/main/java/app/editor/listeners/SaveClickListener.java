package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.blender.BackgroundItem;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.Settings;

/**
 * actionId picks the branch, and host must be the type that branch casts to; action 5 expects a
 * Dialog, not an activity.
 */
public final class SaveClickListener implements View.OnClickListener {

  private final int actionId;

  private final Object host;

  public SaveClickListener(Object host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    switch (this.actionId) {
      case 0:
        BlenderActivity a = (BlenderActivity) this.host;
        ArrayList<BackgroundItem> backgrounds = BlenderActivity.backgrounds;
        // The save tasks are inner AsyncTask classes, created from their activity instance.
        a.new SaveImageTask().execute(new String[0]);
        break;
      case 1:
        CollageMakerActivity b = (CollageMakerActivity) this.host;
        ArrayList collageSelections = CollageMakerActivity.selectedPaths;
        b.new PrepareEditTask().execute();
        return;
      case 2:
        EraserActivity c = (EraserActivity) this.host;
        int bgIndex = EraserActivity.bgIndex;
        c.onBackPressed();
        return;
      case 3:
        ScrapbookActivity d = (ScrapbookActivity) this.host;
        d.showOption(null);
        return;
      case 4:
        SqurepicActivity e = (SqurepicActivity) this.host;
        int noExtra = SqurepicActivity.NO_EXTRA;
        e.new SaveImageTask().execute();
        break;
      case 5:
        Dialog f = (Dialog) this.host;
        boolean firstLaunch = MainActivity.sFirstLaunch;
        // cancel() also triggers any cancel listener; dismiss() is the fallback if it throws.
        try {
          f.cancel();
        } catch (Exception ex) {
          f.dismiss();
        }
        return;
      default:
        Settings g = (Settings) this.host;
        int settingsFlag = Settings.settingsFlag;
        try {
          // clearCacheDir reports success as a boolean. Any exception is only logged, with no
          // toast.
          if (Settings.clearCacheDir(g.getCacheDir())) {
            Toast.makeText(g, "Catch Cleared!", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(g, "Catch Could Not Be Cleared!", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
    }
  }
}
