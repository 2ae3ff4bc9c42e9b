/*
 * When force is set, call schedules a report-submit task on the controller's executor, wrapped in
 * a CallableRunner with a new TaskCompletionSource; when force is not set it does nothing. In both
 * cases call returns null at once. Getting the task does not block, so call never waits for the
 * submission to finish.
 */
package app.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

import config.ReportConfig;
import tasks.CallableRunner;
import tasks.ReportController;
import app.crashlytics.tasks.ReportSubmitTask;
import app.crashlytics.tasks.TaskExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ConditionalInitTask implements Callable {
    public final boolean force;
    public final ReportController controller;
    public final ReportConfig crashlytics;

    public ConditionalInitTask(final boolean force, final ReportController controller, final ReportConfig crashlytics) {
        this.force = force;
        this.controller = controller;
        this.crashlytics = crashlytics;
    }

    @Override
    public final Object call() throws Exception {
        if (this.force) {
            final ReportSubmitTask task = new ReportSubmitTask(controller, this.crashlytics);
            final ExecutorService sharedExecutor = TaskExecutors.sharedExecutor;
            final TaskCompletionSource source = new TaskCompletionSource<>();
            final ExecutorService executor = controller.executor;
            // The runner is handed to the controller's executor, so the submit task runs there
            // rather than inside call.
            executor.execute(new CallableRunner(task, executor, source));
            source.getTask();
        }
        return null;
    }
}
