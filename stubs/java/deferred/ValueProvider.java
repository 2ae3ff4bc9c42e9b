package deferred;

/** Stand-in for Firebase components' Provider (renamed): hands out a value. */
public interface ValueProvider {
    Object get();
}
