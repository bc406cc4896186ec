/*
 * Declares the one method that hands a ReportingMainActivity over for member injection.
 */
package cz.calvalor.pef.smartpef.modules.reporting.activity;

public interface ReportingMainActivity_GeneratedInjector {
  void injectReportingMainActivity(ReportingMainActivity reportingMainActivity);
}
