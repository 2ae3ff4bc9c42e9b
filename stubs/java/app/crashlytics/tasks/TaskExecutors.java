package app.crashlytics.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Firebase Crashlytics' executor holder (renamed): the executor task continuations run on. */
public final class TaskExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
