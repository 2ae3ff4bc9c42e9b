/*
 * Holds one controller and message and passes them to CrashlyticsController.writeSessionMessage
 * when call() runs; call() always returns null.
 */
package app.crashlytics.tasks;

import java.util.concurrent.Callable;

public final class SessionMessageTask implements Callable {

  private final CrashlyticsController controller;

  private final String message;

  public SessionMessageTask(CrashlyticsController controller, String message) {
    this.controller = controller;
    this.message = message;
  }

  @Override
  public Object call() throws Exception {
    CrashlyticsController.writeSessionMessage(controller, message);
    return null;
  }
}
