package cz.calvalor.pef.smartpef.modules.todo.fragments;

import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoTodayFragment_MembersInjector implements MembersInjector<TodoTodayFragment> {
  private final Provider<AndroidAlarmScheduler> alarmSchedulerProvider;

  public TodoTodayFragment_MembersInjector(Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<TodoTodayFragment> create(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    return new TodoTodayFragment_MembersInjector(alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(TodoTodayFragment instance) {
    // One provider read per injected fragment; whether instances are shared depends on the
    // provider alone.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  public static void injectAlarmScheduler(TodoTodayFragment instance,
      AndroidAlarmScheduler alarmScheduler) {
    // Direct assignment, which works only while the field is not private.
    instance.alarmScheduler = alarmScheduler;
  }
}
