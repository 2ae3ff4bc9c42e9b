package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.blender.BackgroundItem;
import app.network.AppConstants;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.WpStatusSaver.SavedStatusActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.MyCollection;
import photo.editor.accident.activities.Settings;

/**
 * actionId picks the branch. Any value from 7 up expects a Dialog host; the rate dialog's close
 * button uses 7.
 */
public final class PickBackgroundClickListener implements View.OnClickListener {

  private final int actionId;

  private final Object host;

  @Override
  public void onClick(View view) {
    switch (this.actionId) {
      case 0:
        BlenderActivity a = (BlenderActivity) this.host;
        ArrayList<BackgroundItem> backgrounds = BlenderActivity.backgrounds;
        try {
          Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          // Same pick intent as the background picker, but the result goes to cropLauncher.
          // isPremium is set only if launch does not throw.
          a.cropLauncher.launch(intent);
          AppConstants.isPremium = true;
        } catch (Exception ex) {
          Toast.makeText(a, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
        EraserActivity b = (EraserActivity) this.host;
        int bgIndex = EraserActivity.bgIndex;
        b.new SaveImageTask().execute();
        return;
      case 2:
        ScrapbookActivity c = (ScrapbookActivity) this.host;
        c.showOption(c.optionLayout);
        return;
      case 3:
        SqurepicActivity d = (SqurepicActivity) this.host;
        int noExtra = SqurepicActivity.NO_EXTRA;
        d.new PrepareBitmapTask().execute();
        return;
      case 4:
        SavedStatusActivity e = (SavedStatusActivity) this.host;
        e.onBackPressed();
        return;
      case 5:
        MainActivity f = (MainActivity) this.host;
        boolean firstLaunch = MainActivity.sFirstLaunch;
        // The rating is recorded before the store page opens.
        f.ratingHelper.onRated();
        f.openPlayStore();
        return;
      case 6:
        MyCollection g = (MyCollection) this.host;
        int defaultCode = MyCollection.defaultCode;
        g.onBackPressed();
        return;
      default:
        Dialog h = (Dialog) this.host;
        int settingsFlag = Settings.settingsFlag;
        try {
          // cancel() also triggers any cancel listener; dismiss() is tried if it throws.
          h.cancel();
        } catch (Exception ex) {
          h.dismiss();
        }
    }
  }

  public PickBackgroundClickListener(Object host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }
}
