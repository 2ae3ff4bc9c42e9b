package app.editor.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.blender.BackgroundItem;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Stateless; only dismisses the dialog and leaves activity state untouched.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    ArrayList<BackgroundItem> backgrounds = BlenderActivity.backgrounds;
    dialogInterface.dismiss();
  }
}
