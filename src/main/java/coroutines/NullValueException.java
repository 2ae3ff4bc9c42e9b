package coroutines;

/**
 * NullPointerException subtype carrying no message or cause.
 */
public final class NullValueException extends NullPointerException {

    /** Exception with no message or cause. */
    public NullValueException() {
        super();
    }
}
