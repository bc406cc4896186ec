/*
 * Fills the activity's dataStore field. injectMembers asks the provider for a DataStoreRepository
 * and passes it to the static injectDataStore, which can also be called directly with an instance
 * already in hand.
 */
package cz.calvalor.pef.smartpef.modules.timetable.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimetableComposeActivity_MembersInjector implements MembersInjector<TimetableComposeActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public TimetableComposeActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<TimetableComposeActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new TimetableComposeActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(TimetableComposeActivity instance) {
    // The provider's get() runs once for each injection, so whether activities share one
    // repository depends on how that provider is bound.
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(TimetableComposeActivity instance,
      DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
