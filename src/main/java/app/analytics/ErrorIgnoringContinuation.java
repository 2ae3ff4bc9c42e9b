/*
 * A Task continuation that returns null whether or not the earlier task succeeded, so a failure is
 * not passed on down the chain.
 */
package app.analytics;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ErrorIgnoringContinuation implements Continuation<Void, Object> {

    @Override
    public final Object then(@NonNull final Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }
}
