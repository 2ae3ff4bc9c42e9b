package sync;

/** Stand-in for Firebase DataTransport's SynchronizationGuard (renamed), a type the app's listener classes name. */
public interface SyncGuard {

    /** SynchronizationGuard.CriticalSection: work run under the guard. */
    interface CriticalSection {
        Object execute();
    }
}
