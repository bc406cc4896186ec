/*
 * Fills the dataStore field of an OnBoardingMainActivity from a DataStoreRepository provider.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectDataStore. injectDataStore can also be called directly with a repository the caller
 * already holds.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingMainActivity_MembersInjector implements MembersInjector<OnBoardingMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public OnBoardingMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<OnBoardingMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new OnBoardingMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(OnBoardingMainActivity instance) {
    // Each injection calls get() again, so this class caches nothing. Whether activities share one
    // repository depends on the provider's scope.
    injectDataStore(instance, this.dataStoreProvider.get());
  }

  public static void injectDataStore(OnBoardingMainActivity instance,
      DataStoreRepository dataStore) {
    // Assigns the field directly, so dataStore must not be private and must be reachable from this
    // package.
    instance.dataStore = dataStore;
  }
}
