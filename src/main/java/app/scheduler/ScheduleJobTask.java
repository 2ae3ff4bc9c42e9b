/*
 * Guard task that sets a job's next call time in the worker's event store to the current clock
 * time plus a delay.
 */
package app.scheduler;

import app.sync.SyncGuard;
import app.transport.DeliveryContext;

public final class ScheduleJobTask implements SyncGuard.CriticalTask {
    public final long delay;
    public final DeliveryContext job;
    public final UploadWorker worker;

    public ScheduleJobTask(UploadWorker worker, DeliveryContext job, long delay) {
        this.worker = worker;
        this.job = job;
        this.delay = delay;
    }

    public final Object execute() {
        UploadWorker worker = this.worker;
        // For example, a clock at 1000 with a delay of 500 gives 1500.
        long nextCallTime = worker.clock.getTime() + this.delay;
        worker.eventStore.setNextCallTime(nextCallTime, this.job);
        return null;
    }
}
