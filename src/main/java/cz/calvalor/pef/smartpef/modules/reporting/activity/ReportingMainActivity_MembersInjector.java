/*
 * Fills the dataStore field of a ReportingMainActivity from a DataStoreRepository provider.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectDataStore. injectDataStore can also be called directly with a repository the caller
 * already holds.
 */
package cz.calvalor.pef.smartpef.modules.reporting.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportingMainActivity_MembersInjector implements MembersInjector<ReportingMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public ReportingMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ReportingMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new ReportingMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ReportingMainActivity instance) {
    // Each injection calls get() again, so this class caches nothing. Whether activities share one
    // repository depends on the provider's scope.
    injectDataStore(instance, this.dataStoreProvider.get());
  }

  public static void injectDataStore(ReportingMainActivity instance,
      DataStoreRepository dataStore) {
    // Assigns the field directly, so dataStore must not be private and must be reachable from this
    // package.
    instance.dataStore = dataStore;
  }
}
