package cz.calvalor.pef.smartpef.modules.todo.activity;

import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler;
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToDoAddTaskActivity_MembersInjector implements MembersInjector<ToDoAddTaskActivity> {
  private final Provider<AndroidAlarmScheduler> alarmSchedulerProvider;

  private final Provider<DataStoreRepository> dataStoreProvider;

  public ToDoAddTaskActivity_MembersInjector(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider,
      Provider<DataStoreRepository> dataStoreProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ToDoAddTaskActivity> create(
      Provider<AndroidAlarmScheduler> alarmSchedulerProvider,
      Provider<DataStoreRepository> dataStoreProvider) {
    return new ToDoAddTaskActivity_MembersInjector(alarmSchedulerProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(ToDoAddTaskActivity instance) {
    // The alarm scheduler is set before the data store. Either static setter can also be called
    // alone to set just one field.
    injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectAlarmScheduler(ToDoAddTaskActivity instance,
      AndroidAlarmScheduler alarmScheduler) {
    instance.alarmScheduler = alarmScheduler;
  }

  public static void injectDataStore(ToDoAddTaskActivity instance, DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
