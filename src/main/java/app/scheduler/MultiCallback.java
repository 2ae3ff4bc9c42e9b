/*
 * One callback type serving three interfaces. The target is cast to whatever type the invoked
 * method needs, so the object passed in must match the interface it is used through. As a guard
 * task it loads metrics from a MetricsStore. As a database function it clears dropped-event
 * records and stamps the metrics upload time. As a touch-exploration listener it updates the
 * accessibility of a dropdown's icon.
 */
package app.scheduler;

import android.database.sqlite.SQLiteDatabase;
import android.text.InputType;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.event.EventEncoding;
import app.image.LocalEventStore;
import app.image.MetricsStore;
import app.sync.SyncGuard;
import app.widget.DropdownIconDelegate;

public final class MultiCallback implements SyncGuard.CriticalTask, LocalEventStore.DbFunction, AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    public final Object target;

    /**
     * A target of the wrong type only fails, with ClassCastException, when a method runs.
     */
    public MultiCallback(Object obj) {
        this.target = obj;
    }

    public final Object execute() {
        return ((MetricsStore) this.target).loadMetrics();
    }

    public final Object apply(Object obj) {
        LocalEventStore eventStore = (LocalEventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventEncoding encoding = LocalEventStore.DEFAULT_ENCODING;
        eventStore.getClass();
        // Deletes every row in the dropped-event table, then records the store's current
        // wall-clock time as the last metrics upload.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.wallClock.getTime()).execute();
        return null;
    }

    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
        TextView textView = delegate.textView;
        // Without a text view, nothing changes.
        if (textView != null) {
            boolean editable = true;
            // TYPE_NULL means the field accepts no typed text.
            if (textView.getInputType() == InputType.TYPE_NULL) {
                editable = false;
            }
            // Only non-editable dropdowns hide the end icon from accessibility while touch exploration is on
            if (!editable) {
                // Hides the icon from accessibility while exploring is on, and makes it reachable
                // again.
                ViewCompat.setImportantForAccessibility(delegate.iconView, enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }
}
