/*
 * Runs once consent is decided and returns a Task. When consent is off, it deletes the
 * controller's filtered root files and the report, session and pending directories, completes
 * initCompletion and returns an already finished task. When consent is on, it completes the
 * data-collection consentTask and chains a ConsentContinuation onto pendingTask, running on the
 * dispatcher's executor.
 */
package app.crashlytics.tasks;

import android.util.Log;

import app.crashlytics.persistence.FileDeleter;
import app.crashlytics.persistence.FileStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CleanupOnConsentTask implements Callable {

  private final CrashlyticsController.Continuation continuation;
  /**
   * Boxed flag that call() unboxes, so a null value throws NullPointerException at the first test.
   */
  private final Boolean consentEnabled;

  public CleanupOnConsentTask(CrashlyticsController.Continuation continuation, Boolean consentEnabled) {
    this.continuation = continuation;
    this.consentEnabled = consentEnabled;
  }

  @Override
  public Object call() throws Exception {
    Task task;
    if (!consentEnabled) {
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      CrashlyticsController owner = continuation.owner;

      // Consent withdrawn: remove all stored report data.
      for (File file : FileStore.toList(owner.fileStore.root.listFiles(CrashlyticsController.fileFilter))) {
        file.delete();
      }

      FileStore paths = owner.reportManager.storage.paths;
      FileDeleter.deleteAll(FileStore.toList(paths.reportsDirectory.listFiles()));
      FileDeleter.deleteAll(FileStore.toList(paths.sessionsDirectory.listFiles()));
      FileDeleter.deleteAll(FileStore.toList(paths.pendingDirectory.listFiles()));
      // trySetResult leaves an already completed initCompletion unchanged instead of throwing.
      owner.initCompletion.trySetResult(null);
      task = Tasks.forResult(null);
    } else {
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
      DataCollectionHelper dataCollection = continuation.owner.dataCollection;
      if (!consentEnabled) {
        throw new IllegalStateException("An invalid data collection token was used.");
      }
      // consentTask is completed before the continuation is chained. The continuation runs only if
      // pendingTask succeeds, on the same dispatcher executor that ConsentContinuation also
      // receives.
      dataCollection.consentTask.trySetResult(null);
      Executor dispatchExecutor = continuation.owner.dispatcher.executor;
      task = continuation.pendingTask.onSuccessTask(dispatchExecutor, new ConsentContinuation(this, dispatchExecutor));
    }

    return task;
  }
}
