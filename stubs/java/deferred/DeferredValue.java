package deferred;

/** Stand-in for Firebase components' Deferred (renamed): a value that may become available later. */
public interface DeferredValue<T> {

    /** Deferred.DeferredHandler: called with the provider once the value is available. */
    interface Callback {
        void onAvailable(ValueProvider provider);
    }
}
