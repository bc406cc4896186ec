package cz.calvalor.pef.smartpef.modules.todo.activity;

import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToDoDetailActivity_MembersInjector implements MembersInjector<ToDoDetailActivity> {
  private final Provider<AndroidAlarmScheduler> alarmSchedulerProvider;

  public ToDoDetailActivity_MembersInjector(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<ToDoDetailActivity> create(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    return new ToDoDetailActivity_MembersInjector(alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(ToDoDetailActivity instance) {
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  public static void injectAlarmScheduler(ToDoDetailActivity instance,
      AndroidAlarmScheduler alarmScheduler) {
    // This direct assignment needs the alarmScheduler field to be reachable from this package.
    instance.alarmScheduler = alarmScheduler;
  }
}
