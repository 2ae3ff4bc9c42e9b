package inject;

/** Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource marker (renamed): a source that is not yet the real one. */
public interface PendingHandler {
}
