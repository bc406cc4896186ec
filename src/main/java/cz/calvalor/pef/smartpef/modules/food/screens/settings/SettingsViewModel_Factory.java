/*
 * Builds SettingsViewModel instances from providers of the application, the food repository and
 * the data store repository. create stores the providers, and get resolves all three on every call
 * and passes them to newInstance, which calls the constructor directly.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFoodRepository> foodRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call yields a new ViewModel, and whether the repositories are shared depends on the
    // providers' scopes.
    return newInstance(appProvider.get(), foodRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SettingsViewModel_Factory(appProvider, foodRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies, so it can be called without any providers.
   */
  public static SettingsViewModel newInstance(Application app, IFoodRepository foodRepository,
      DataStoreRepository dataStoreRepository) {
    return new SettingsViewModel(app, foodRepository, dataStoreRepository);
  }
}
