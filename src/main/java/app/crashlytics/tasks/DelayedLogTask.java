/*
 * Writes one log message with its timestamp to the controller's log writer, unless a current
 * session exists and is already marked finished; call() always returns null.
 */
package app.crashlytics.tasks;

import java.util.concurrent.Callable;

public final class DelayedLogTask implements Callable {

  /**
   * Milliseconds since the report controller's startTimeMs, as computed by TimedLogListener.
   */
  private final long timestampMs;
  private final String message;
  private final CrashlyticsController controller;

  public DelayedLogTask(CrashlyticsController controller, long timestampMs, String message) {
    this.controller = controller;
    this.timestampMs = timestampMs;
    this.message = message;
  }

  @Override
  public Object call() throws Exception {
    boolean sessionFinished = (controller.currentSession != null && controller.currentSession.finished.get());
    if (!sessionFinished) {
      controller.logger.writer.writeLog(message, timestampMs);
    }
    return null;
  }
}
