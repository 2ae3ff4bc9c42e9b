package breadcrumbs;

import inject.DeferredValue;

/** Stand-in for Firebase Crashlytics' BreadcrumbSource (renamed): takes the handler that receives breadcrumbs. */
public interface BreadcrumbProvider {
    void a(DeferredValue handler);
}
