/*
 * Contract for reporting a choice, either as a clicked view or as a list position.
 */
package app.editor.listeners;

import android.view.View;

public interface SelectionCallback {
    void callback(View colorView);

    void onPositionSelected(int position);
}
