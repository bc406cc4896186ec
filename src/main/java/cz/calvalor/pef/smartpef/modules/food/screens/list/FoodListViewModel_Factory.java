/*
 * Builds FoodListViewModel instances for Dagger from four providers: the application, the remote
 * and local food repositories, and the data store repository. create stores the providers once.
 * get pulls a fresh value from every provider on each call and hands them to newInstance, which
 * calls the constructor directly.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository;
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodListViewModel_Factory implements Factory<FoodListViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFoodRepository> foodRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<IFoodLocalRepository> foodLocalRepositoryProvider;

  public FoodListViewModel_Factory(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IFoodLocalRepository> foodLocalRepositoryProvider) {
    this.appProvider = appProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.foodLocalRepositoryProvider = foodLocalRepositoryProvider;
  }

  @Override
  public FoodListViewModel get() {
    // Each call asks every provider again and returns a new ViewModel, so whether the repositories
    // are shared between ViewModels depends on how those providers are scoped, not on this class.
    return newInstance(appProvider.get(), foodRepositoryProvider.get(), dataStoreRepositoryProvider.get(), foodLocalRepositoryProvider.get());
  }

  public static FoodListViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IFoodLocalRepository> foodLocalRepositoryProvider) {
    return new FoodListViewModel_Factory(appProvider, foodRepositoryProvider, dataStoreRepositoryProvider, foodLocalRepositoryProvider);
  }

  /**
   * Needs no providers, so a caller that already holds the four dependencies can build the
   * ViewModel directly.
   */
  public static FoodListViewModel newInstance(Application app, IFoodRepository foodRepository,
      DataStoreRepository dataStoreRepository, IFoodLocalRepository foodLocalRepository) {
    return new FoodListViewModel(app, foodRepository, dataStoreRepository, foodLocalRepository);
  }
}
