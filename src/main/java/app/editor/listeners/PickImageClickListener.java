/*
 * Click handler for several screens, chosen by actionId: the stored host is cast to that id's
 * activity and onClick runs one action. It picks a blender background from the gallery, steps the
 * eraser's path history forward, saves the scrapbook, goes back from the square editor or shows a
 * toast on the main screen. Any other id returns RESULT_OK from MyCollection.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.ads.ActivityHost;
import app.blender.BackgroundItem;
import app.network.AppConstants;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.MagicEraser.MagicEraserView;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.MyCollection;

public final class PickImageClickListener implements View.OnClickListener {

  private final int actionId;

  /**
   * Value dependent on {@link #actionId}.
   */
  private final ActivityHost host;

  @Override
  public void onClick(View view) {
    switch (this.actionId) {
      case 0:
        BlenderActivity a = (BlenderActivity) this.host;
        ArrayList<BackgroundItem> backgrounds = BlenderActivity.backgrounds;
        try {
          Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          // Same gallery pick as the crop picker, but the result goes to backgroundLauncher.
          a.backgroundLauncher.launch(intent);
          AppConstants.isPremium = true;
        } catch (Exception ex) {
          Toast.makeText(a, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
        EraserActivity b = (EraserActivity) this.host;
        try {
          Toast.makeText(b, "REDO", Toast.LENGTH_SHORT).show();
          MagicEraserView f = b.eraserView;
          // pathReady is cleared even when there is no later path to step to.
          f.pathReady = false;

          ArrayList<Path> paths = f.paths;
          // Step forward in the path history if a later path exists.
          if (f.historyIndex + 1 < paths.size()) {
            // Redrawing starts from originalBitmap before replayHistory runs. Example: with 3
            // paths and historyIndex 1 the check passes and the index becomes 2; at index 2
            // nothing changes.
            f.setImageBitmap(f.originalBitmap);
            f.historyIndex++;
            f.replayHistory();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          Toast.makeText(b, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
        return;
      case 2:
        ScrapbookActivity c = (ScrapbookActivity) this.host;
        // prepareSave is called directly, before the save task is created and started.
        c.prepareSave();
        c.new SaveScrapbookTask().execute();
        return;
      case 3:
        SqurepicActivity d = (SqurepicActivity) this.host;
        d.onBackPressed();
        return;
      case 4:
        MainActivity e = (MainActivity) this.host;
        Toast.makeText(e, "Intent For First Apps With More Apps", Toast.LENGTH_SHORT).show();
        return;
      default:
        MyCollection g = (MyCollection) this.host;
        Toast.makeText(g, "Select Your Editing Option :) !!", Toast.LENGTH_SHORT).show();
        // RESULT_OK is set before finish so the caller receives it.
        g.setResult(Activity.RESULT_OK);
        g.finish();
    }
  }

  public PickImageClickListener(ActivityHost host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }
}
