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
     * Both sinks start as no-ops, so events before the hub arrives are dropped. ResponseCallback
     * type 0 swaps both in once the hub is available.
     */
    public volatile BreadcrumbProvider eventLogger;
    public volatile EventSink crashListener;

    /**
     * Receivers gathered before analytics is ready. ResponseCallback copies them under this lock.
     */
    @GuardedBy("this")
    public final ArrayList listeners;

    public AnalyticsBridge(final DeferredValue<AnalyticsHub> deferredHub) {
        final NoopBreadcrumbProvider eventLogger = new NoopBreadcrumbProvider();
        final NoopEventSink crashListener = new NoopEventSink();
        this.eventLogger = eventLogger;
        this.listeners = new ArrayList();
        this.crashListener = crashListener;
        ((OptionalValue)deferredHub).whenAvailable(new ResponseCallback(this, 0));
    }
}
