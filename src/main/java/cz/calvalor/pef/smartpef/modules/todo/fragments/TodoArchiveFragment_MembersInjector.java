package cz.calvalor.pef.smartpef.modules.todo.fragments;

import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoArchiveFragment_MembersInjector implements MembersInjector<TodoArchiveFragment> {
  private final Provider<AndroidAlarmScheduler> alarmSchedulerProvider;

  public TodoArchiveFragment_MembersInjector(Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  public static MembersInjector<TodoArchiveFragment> create(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider) {
    return new TodoArchiveFragment_MembersInjector(alarmSchedulerProvider);
  }

  @Override
  public void injectMembers(TodoArchiveFragment instance) {
    // Reads from the provider on every call; the factory itself does no caching.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
  }

  public static void injectAlarmScheduler(TodoArchiveFragment instance,
      AndroidAlarmScheduler alarmScheduler) {
    // Needs the fragment's field to be visible within this package.
    instance.alarmScheduler = alarmScheduler;
  }
}
