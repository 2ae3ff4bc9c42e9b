package stacktrace;

import com.google.android.gms.internal.ads.kd1;

/**
 * {@link ChainedStackTraceTrimmer} uses the given {@link StackTraceTrimmer} in order until a
 * suitable length of stack trace is found. If it is not possible to reduce the length enough based
 * on the given trimmers, then it falls back to {@link kd1}.
 */
public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final kd1 fallback;

    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new kd1();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces of 1024 elements or fewer are returned as the same array, untouched.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] reducedTrace = stackTrace;
        // Trimmers run in array order, and the loop stops at the first point where the result is
        // within 1024 elements.
        for (StackTraceTrimmer trimmer : trimmers) {
            // Check if we have reached the threshold before moving to the next reductor.
            if (reducedTrace.length <= 1024) {
                break;
            }
            reducedTrace = trimmer.trim(stackTrace);
        }

        // If it is still too large, let the fallback trim it further.
        if (reducedTrace.length > 1024) {
            // Reached only when no trimmer got the trace down to 1024 elements or fewer, including
            // when the trimmer array is empty.
            reducedTrace = fallback.a(reducedTrace);
        }

        return reducedTrace;
    }
}
