package stacktrace;

/** A ThrowableSnapshot contains Throwable data, including the entire chain of causes. */
public final class ThrowableSnapshot {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableSnapshot cause;

    /** Take a snapshot of Throwable */
    public ThrowableSnapshot(Throwable throwable, StackTraceTrimmer stackTraceTrimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        // The same trimmer is applied to every throwable in the cause chain.
        this.stackTrace = stackTraceTrimmer.trim(throwable.getStackTrace());
        Throwable tCause = throwable.getCause();
        // Recursion depth equals the length of the cause chain, and the chain ends at the first
        // null cause.
        this.cause =
                (tCause != null) ? new ThrowableSnapshot(tCause, stackTraceTrimmer) : null;
    }
}
