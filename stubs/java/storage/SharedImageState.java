package storage;

/** Stand-in for Firebase DataTransport's EventStore as the listener classes use it (renamed): one clean-up step. */
public interface SharedImageState {
    Object getState();
}
