/*
 * Wraps ReportController.submitReport for one controller and report as a Runnable, discarding the
 * value that submitReport returns.
 */
package app.crashlytics.tasks;

import app.crashlytics.reports.DefaultReportData;
import app.crashlytics.reports.ReportData;

public final class ReportSubmitRunnable implements Runnable {

  private final ReportData report;
  private final ReportController owner;

  public ReportSubmitRunnable(ReportController owner, DefaultReportData report) {
    this.owner = owner;
    this.report = report;
  }

  @Override
  public void run() {
    ReportController.submitReport(owner, report);
  }
}
