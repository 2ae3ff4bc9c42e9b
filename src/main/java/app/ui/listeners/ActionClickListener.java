/*
 * Click listener bound to one Action that forwards it to the host's listener on each click. The
 * listener field is read at click time, so a listener set after construction is still used.
 */
package app.ui.listeners;

import android.view.View;

import app.core.Action;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionTarget host;
    public final Action action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.host.listener.onActionSelected(this.action);
    }

    public ActionClickListener(ActionTarget actionTarget, Action action) {
        this.host = actionTarget;
        this.action = action;
    }
}
