package app.analytics;

import events.EventSink;

/** Stand-in for Firebase Crashlytics' CrashlyticsAnalyticsListener (renamed): where the analytics events of each origin go. */
public class AnalyticsListener {
    public EventSink breadcrumbTarget;
    public EventSink eventTarget;
}
