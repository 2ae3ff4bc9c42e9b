package coroutines;

/**
 * ClassCastException subtype that always carries a message.
 */
public final class TypeMismatchException extends ClassCastException {

    /**
     * Creates a TypeMismatchException with the given message.
     *
     * @param message the exception message
     */
    public TypeMismatchException(final String message) {
        super(message);
    }
}
