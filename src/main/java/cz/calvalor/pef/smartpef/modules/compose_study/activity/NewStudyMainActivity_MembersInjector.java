/*
 * Injects a DataStoreRepository into the dataStore field of NewStudyMainActivity. injectMembers
 * asks the stored provider for a value on every call and writes it through the static
 * injectDataStore.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewStudyMainActivity_MembersInjector implements MembersInjector<NewStudyMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public NewStudyMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<NewStudyMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new NewStudyMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(NewStudyMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Assigns the field directly, so dataStore cannot be private; calling this twice simply
   * overwrites the earlier value.
   */
  public static void injectDataStore(NewStudyMainActivity instance, DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
