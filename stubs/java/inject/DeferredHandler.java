package inject;

/** Stand-in for Firebase Crashlytics' BreadcrumbSource as seen through its deferred proxy (renamed): takes a breadcrumb handler. */
public interface DeferredHandler {
    void a(DeferredValue handler);
}
