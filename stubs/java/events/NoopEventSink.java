package events;

import android.os.Bundle;

/** Stand-in for Firebase Crashlytics' UnavailableAnalyticsEventLogger (renamed): drops every event. */
public class NoopEventSink implements EventSink {
    @Override
    public void onEvent(Bundle params) {
    }
}
