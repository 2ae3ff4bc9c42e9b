/*
 * Confirmation button handler for the blender screen: it dismisses the dialog first and then calls
 * the activity's openActivity with null.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import photo.editor.accident.Blender.BlenderActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {

  private final photo.editor.accident.Blender.BlenderActivity activity;

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    photo.editor.accident.Blender.BlenderActivity b = this.activity;
    dialogInterface.dismiss();
    b.openActivity(null);
  }

  public ExitConfirmListener(photo.editor.accident.Blender.BlenderActivity activity) {
    this.activity = activity;
  }
}
