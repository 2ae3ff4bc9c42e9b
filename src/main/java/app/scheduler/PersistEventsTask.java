/*
 * Guard task that marks a batch of events as failed and moves the job's next call time to the
 * current clock time plus the delay.
 */
package app.scheduler;

import app.sync.SyncGuard;
import app.transport.DeliveryContext;

public final class PersistEventsTask implements SyncGuard.CriticalTask {
    public final Iterable events;
    public final long delay;
    public final DeliveryContext job;
    public final UploadWorker worker;

    public PersistEventsTask(UploadWorker worker, Iterable events, DeliveryContext job, long delay) {
        this.worker = worker;
        this.events = events;
        this.job = job;
        this.delay = delay;
    }

    public final Object execute() {
        UploadWorker worker = this.worker;
        worker.eventStore.markFailed(this.events);
        // Both store updates happen in one execute call, in this order.
        worker.eventStore.setNextCallTime(worker.clock.getTime() + this.delay, this.job);
        return null;
    }
}
