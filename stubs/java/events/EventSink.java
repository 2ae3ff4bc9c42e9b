package events;

import android.os.Bundle;

/** Stand-in for Firebase Crashlytics' AnalyticsEventLogger (renamed): takes one analytics event. */
public interface EventSink {
    void onEvent(Bundle params);
}
