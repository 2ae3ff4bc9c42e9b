/*
 * Click handler dispatched on actionId: onClick casts the stored host to the type that id expects
 * and runs one action. The actions are starting the blender's image load, a scrapbook back press,
 * showing a FileViewer or starting the main permission check. Any other id builds and shows the
 * rating dialog on Settings.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.viewer.FileViewer;

import listeners.DialogButtonListener;
import listeners.FeedbackClickListener;

import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.Settings;

import app.util.AppConfig;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class DoneClickListener implements View.OnClickListener {

  /**
   * Ids 0 to 3 pick a fixed action; every other value falls through to the rating dialog, so the
   * host must then be a Settings.
   */
  private final int actionId;

  /**
   * Value dependent on {@link #actionId}.
   */
  private final Object host;

  @Override
  public void onClick(View view) {
    switch (this.actionId) {
      case 0:
        BlenderActivity a = (BlenderActivity) this.host;
        // LoadImageTask is an inner class, so it is created from the activity instance.
        a.new LoadImageTask().execute(new String[0]);
        return;
      case 1:
        ScrapbookActivity b = (ScrapbookActivity) this.host;
        b.onBackPressed();
        return;
      case 2:
        FileViewer c = (FileViewer) this.host;
        c.show();
        return;
      case 3:
        MainActivity d = (MainActivity) this.host;
        // featureMode is set to 11 before the permission check, which then opens My collection.
        AppConfig.featureMode = 11;
        d.checkPermissions();
        return;
      default:
        Settings e = (Settings) this.host;
        Dialog dialog = new Dialog(e, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.m_rate_dialog);
        // Back presses and outside taps cannot cancel it. Its close icon reuses
        // PickBackgroundClickListener with id 7, whose default branch cancels the dialog.
        dialog.setCancelable(false);
        ImageView closeButton = dialog.findViewById(R.id.closeratedialog);
        TextView notLikeButton = dialog.findViewById(R.id.notlike);
        TextView likeButton = dialog.findViewById(R.id.likeit);
        likeButton.setOnClickListener(new DialogButtonListener(e, dialog, 1));
        notLikeButton.setOnClickListener(new FeedbackClickListener(e, dialog));
        closeButton.setOnClickListener(new PickBackgroundClickListener(dialog, 7));
        // show() throws BadTokenException when the activity's window token is no longer valid; a
        // toast is shown instead of crashing.
        try {
          dialog.show();
        } catch (WindowManager.BadTokenException ex) {
          Toast.makeText(e, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show();
        }
    }
  }

  public DoneClickListener(Object host, int actionId) {
    this.actionId = actionId;
    this.host = host;
  }
}
