package breadcrumbs;

import inject.DeferredValue;
import inject.PendingHandler;

/** Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (renamed): the source in use until analytics is available; it sends nothing. */
public class NoopBreadcrumbProvider implements BreadcrumbProvider, PendingHandler {
    @Override
    public void a(DeferredValue handler) {
    }
}
