package components;

import deferred.DeferredValue;

/** Stand-in for Firebase components' OptionalProvider (renamed): runs the callback once the value is available. */
public interface OptionalValue {
    void whenAvailable(DeferredValue.Callback callback);
}
