/*
 * Click handler whose onClick ignores every click and performs no action.
 */
package app.editor.listeners;

import android.view.View;

public final class MainOptionClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {
  }
}
