package events;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

/** Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger (renamed): passes each event on to the wrapped sink. */
public class TimedEventSink implements EventSink {
    public final EventSink sink;
    public final TimeUnit unit;

    public TimedEventSink(EventSink sink, TimeUnit unit) {
        this.sink = sink;
        this.unit = unit;
    }

    @Override
    public void onEvent(Bundle params) {
        // Passes the event on at once and never waits, unlike Crashlytics' blocking logger, which
        // waits up to the timeout.
        sink.onEvent(params);
    }
}
