package inject;

/** Stand-in for Firebase Crashlytics' BreadcrumbHandler (renamed), a type the app's callback classes name. */
public interface DeferredValue {
}
