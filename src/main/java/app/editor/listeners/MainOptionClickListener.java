package app.editor.listeners;

import android.view.View;

import java.util.ArrayList;

import app.blender.BackgroundItem;

import photo.editor.accident.Blender.BlenderActivity;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class MainOptionClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
    ArrayList<BackgroundItem> backgrounds = BlenderActivity.backgrounds;
  }
}
