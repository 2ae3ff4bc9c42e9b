/*
 * Guard task that hands a job back to the worker's scheduler with the attempt count raised by one.
 */
package app.scheduler;

import app.sync.SyncGuard;
import app.transport.DeliveryContext;

public final class RetryAttemptTask implements SyncGuard.CriticalTask {
    public final int attempt;
    public final DeliveryContext job;
    public final UploadWorker worker;

    public RetryAttemptTask(UploadWorker worker, DeliveryContext job, int i) {
        this.worker = worker;
        this.job = job;
        this.attempt = i;
    }

    public final Object execute() {
        // For example, a job on attempt 2 is scheduled as attempt 3.
        this.worker.scheduler.schedule(this.job, this.attempt + 1);
        return null;
    }
}
