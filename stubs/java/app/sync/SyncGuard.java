package app.sync;

/** Stand-in for Firebase DataTransport's SynchronizationGuard (renamed), a type the app's billing task names. */
public interface SyncGuard {

    /** SynchronizationGuard.CriticalSection: work run under the guard. */
    interface CriticalTask {
        Object execute();
    }
}
