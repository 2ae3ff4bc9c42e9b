/*
 * Callable form of ReportController.submitReport: call() runs it for the stored controller and
 * report and hands back its result, so an executor's Future carries that value.
 */
package app.crashlytics.tasks;

import app.crashlytics.reports.DefaultReportData;
import app.crashlytics.reports.ReportData;

import java.util.concurrent.Callable;

public final class ReportSubmitTask implements Callable {

  private final ReportData report;
  private final ReportController owner;

  public ReportSubmitTask(ReportController owner, DefaultReportData report) {
    this.owner = owner;
    this.report = report;
  }

  @Override
  public Object call() throws Exception {
    return ReportController.submitReport(owner, report);
  }
}
