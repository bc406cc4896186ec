/*
 * Fills AttendanceMainActivity's dataStore field from a DataStoreRepository provider.
 * injectMembers takes a value from the provider at call time and passes it to the static
 * injectDataStore, which writes the field directly.
 */
package cz.calvalor.pef.smartpef.modules.attendance.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceMainActivity_MembersInjector implements MembersInjector<AttendanceMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public AttendanceMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AttendanceMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new AttendanceMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(AttendanceMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(AttendanceMainActivity instance,
      DataStoreRepository dataStore) {
    // Direct assignment needs the field to be non-private and reachable from this package. Any
    // value already held there is overwritten.
    instance.dataStore = dataStore;
  }
}
