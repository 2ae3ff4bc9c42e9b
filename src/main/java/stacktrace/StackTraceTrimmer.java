package stacktrace;

/** Strategy for reducing the length of a stacktrace. */
public interface StackTraceTrimmer {

    /** Trims the given stack trace. */
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
