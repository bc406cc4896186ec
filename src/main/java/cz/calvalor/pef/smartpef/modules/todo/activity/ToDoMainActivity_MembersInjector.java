package cz.calvalor.pef.smartpef.modules.todo.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToDoMainActivity_MembersInjector implements MembersInjector<ToDoMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public ToDoMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ToDoMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new ToDoMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ToDoMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(ToDoMainActivity instance, DataStoreRepository dataStore) {
    // This writes the field directly, so dataStore must stay visible within this package.
    instance.dataStore = dataStore;
  }
}
