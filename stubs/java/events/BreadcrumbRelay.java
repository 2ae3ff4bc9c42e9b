package events;

import android.os.Bundle;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbProvider;
import breadcrumbs.BreadcrumbReceiver;
import inject.DeferredValue;

/** Stand-in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver (renamed): keeps the receivers analytics events would be relayed to; no analytics runs here, so none is relayed. */
public class BreadcrumbRelay implements BreadcrumbProvider, EventSink {
    public final ArrayList<Object> receivers = new ArrayList<>();

    public void addReceiver(BreadcrumbReceiver receiver) {
        receivers.add(receiver);
    }

    @Override
    public void a(DeferredValue handler) {
        receivers.add(handler);
    }

    @Override
    public void onEvent(Bundle params) {
    }
}
