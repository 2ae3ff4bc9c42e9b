/*
 * Holds the breadcrumb source and event sink that callers use. Both start as no-op implementations
 * and are replaced once the deferred analytics hub becomes available. The replacement is done by a
 * ResponseCallback of type 0 while holding this object's lock.
 */
package app.analytics;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbProvider;
import breadcrumbs.NoopBreadcrumbProvider;
import components.OptionalValue;
import connector.AnalyticsHub;
import deferred.DeferredValue;
import events.EventSink;
import events.NoopEventSink;

public final class AnalyticsBridge {
    /**
     * Volatile so that callers reading without the lock see the relay and the timed sink once
     * onAvailable replaces the no-ops.
     */
    public volatile BreadcrumbProvider breadcrumbSource;
    public volatile EventSink eventSink;

    /**
     * Receivers gathered before the hub arrives. The swap copies them into the relay under this
     * object's lock.
     */
    @GuardedBy("this")
    public final ArrayList listeners;

    public AnalyticsBridge(final DeferredValue<AnalyticsHub> deferredHub) {
        final NoopBreadcrumbProvider breadcrumbSource = new NoopBreadcrumbProvider();
        final NoopEventSink eventSink = new NoopEventSink();
        this.breadcrumbSource = breadcrumbSource;
        this.listeners = new ArrayList();
        this.eventSink = eventSink;
        ((OptionalValue)deferredHub).whenAvailable(new ResponseCallback(this, 0));
    }
}
