/*
 * Base for restricted-suspension coroutine steps: it accepts a completion only when that
 * completion runs in EmptyCoroutineContext, and it always reports that same empty context as its
 * own.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendImpl extends RestrictedContinuationBase {

    public RestrictedSuspendImpl(Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check; a completion with any other context fails
        // construction with IllegalArgumentException.
        if (completion != null) {
            boolean valid = completion.getContext() == EmptyCoroutineContext.INSTANCE;
            if (!valid) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
