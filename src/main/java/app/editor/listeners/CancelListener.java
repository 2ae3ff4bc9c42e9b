/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
