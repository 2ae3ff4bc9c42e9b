package events;

import android.os.Bundle;

import connector.AnalyticsHub;

/** Stand-in for Firebase Crashlytics' CrashlyticsOriginAnalyticsEventLogger (renamed): events for the analytics hub; no analytics runs here, so nothing is sent. */
public class DirectEventSink implements EventSink {
    public final AnalyticsHub hub;

    public DirectEventSink(AnalyticsHub hub) {
        this.hub = hub;
    }

    @Override
    public void onEvent(Bundle params) {
    }
}
