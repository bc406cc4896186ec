/*
 * Builds DashboardSectionViewModel for Dagger from a single DataStoreRepository provider. get()
 * resolves the provider on each call and forwards the result to newInstance, which invokes the
 * constructor directly, while create() is the static way to build the factory around a provider.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardSectionViewModel_Factory implements Factory<DashboardSectionViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public DashboardSectionViewModel_Factory(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public DashboardSectionViewModel get() {
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static DashboardSectionViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new DashboardSectionViewModel_Factory(dataStoreRepositoryProvider);
  }

  /**
   * Bypasses the provider, so a caller that already holds a repository can build the view model
   * directly.
   */
  public static DashboardSectionViewModel newInstance(DataStoreRepository dataStoreRepository) {
    return new DashboardSectionViewModel(dataStoreRepository);
  }
}
