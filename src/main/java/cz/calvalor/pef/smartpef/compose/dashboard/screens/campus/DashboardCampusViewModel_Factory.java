/*
 * Builds DashboardCampusViewModel instances for Dagger. The view model is constructed with a
 * DataStoreRepository taken from the provider this factory holds. create wraps the provider, and
 * get takes a repository from it and delegates to newInstance. newInstance only calls the
 * constructor, so it can be used directly with any repository.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.campus;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardCampusViewModel_Factory implements Factory<DashboardCampusViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public DashboardCampusViewModel_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public DashboardCampusViewModel get() {
    // The repository comes from the provider on each call and is never stored in the factory.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static DashboardCampusViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new DashboardCampusViewModel_Factory(dataStoreRepositoryProvider);
  }

  public static DashboardCampusViewModel newInstance(DataStoreRepository dataStoreRepository) {
    return new DashboardCampusViewModel(dataStoreRepository);
  }
}
