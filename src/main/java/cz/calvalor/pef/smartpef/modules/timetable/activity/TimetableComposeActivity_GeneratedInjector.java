/*
 * Declares the method that injects dependencies into a given TimetableComposeActivity.
 */
package cz.calvalor.pef.smartpef.modules.timetable.activity;

public interface TimetableComposeActivity_GeneratedInjector {
  void injectTimetableComposeActivity(TimetableComposeActivity timetableComposeActivity);
}
