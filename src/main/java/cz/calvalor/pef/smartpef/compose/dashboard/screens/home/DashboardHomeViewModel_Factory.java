/*
 * Builds DashboardHomeViewModel instances for Dagger. The view model needs a DataStoreRepository,
 * which comes from the provider held by this factory. create wraps that provider, and get takes a
 * repository from it and passes it to newInstance. newInstance only runs the constructor and does
 * not need a provider.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.home;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardHomeViewModel_Factory implements Factory<DashboardHomeViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public DashboardHomeViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public DashboardHomeViewModel get() {
    // The provider is asked again on each call, and the factory keeps no repository of its own.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static DashboardHomeViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new DashboardHomeViewModel_Factory(dataStoreRepositoryProvider);
  }

  public static DashboardHomeViewModel newInstance(DataStoreRepository dataStoreRepository) {
    return new DashboardHomeViewModel(dataStoreRepository);
  }
}
