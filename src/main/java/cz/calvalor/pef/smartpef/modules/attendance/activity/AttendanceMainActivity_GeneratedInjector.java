/*
 * Declares the single method a component uses to inject an AttendanceMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.attendance.activity;

public interface AttendanceMainActivity_GeneratedInjector {
  void injectAttendanceMainActivity(AttendanceMainActivity attendanceMainActivity);
}
