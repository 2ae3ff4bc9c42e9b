/*
 * Turns each log message into a DelayedLogTask, stamped with the milliseconds since the owner's
 * startTimeMs, and submits it to the controller's dispatcher.
 */
package app.crashlytics.tasks;

import app.core.LogMessageListener;

import java.util.concurrent.Callable;

public final class TimedLogListener implements LogMessageListener {

  private final ReportController owner;

  public TimedLogListener(ReportController owner) {
    this.owner = owner;
  }

  @Override
  public void onLogMessage(String str) {
    final ReportController owner = this.owner;
    // Example: a startTimeMs of 1000 and a current time of 4500 give a timestamp of 3500.
    final long timeMsSinceStart = System.currentTimeMillis() - owner.startTimeMs;
    final CrashlyticsController controller = owner.controller;
    final Callable logTask = new DelayedLogTask(controller, timeMsSinceStart, str);
    controller.dispatcher.submit(logTask);
  }
}
