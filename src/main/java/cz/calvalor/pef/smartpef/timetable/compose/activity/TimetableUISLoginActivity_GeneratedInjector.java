/*
 * Declares one method that injects dependencies into a TimetableUISLoginActivity instance.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity;

public interface TimetableUISLoginActivity_GeneratedInjector {
  void injectTimetableUISLoginActivity(TimetableUISLoginActivity timetableUISLoginActivityUnsafe);
}
