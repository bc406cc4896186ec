/*
 * Builds a FoodDetailViewModel for Dagger from three providers: an Application, a remote
 * IFoodRepository and an IFoodLocalRepository. The providers are stored at construction. Each
 * get() queries them all again and creates a new view model, so sharing depends only on the
 * providers.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository;
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodDetailViewModel_Factory implements Factory<FoodDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFoodRepository> foodRepositoryProvider;

  private final Provider<IFoodLocalRepository> foodLocalRepositoryProvider;

  public FoodDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<IFoodLocalRepository> foodLocalRepositoryProvider) {
    this.appProvider = appProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.foodLocalRepositoryProvider = foodLocalRepositoryProvider;
  }

  @Override
  public FoodDetailViewModel get() {
    // The dependencies are resolved in constructor order: application, food repository, then local
    // repository.
    return newInstance(appProvider.get(), foodRepositoryProvider.get(), foodLocalRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them.
   */
  public static FoodDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFoodRepository> foodRepositoryProvider,
      Provider<IFoodLocalRepository> foodLocalRepositoryProvider) {
    return new FoodDetailViewModel_Factory(appProvider, foodRepositoryProvider, foodLocalRepositoryProvider);
  }

  /**
   * Builds the view model directly when the caller already holds the dependencies, bypassing the
   * providers.
   */
  public static FoodDetailViewModel newInstance(Application app, IFoodRepository foodRepository,
      IFoodLocalRepository foodLocalRepository) {
    return new FoodDetailViewModel(app, foodRepository, foodLocalRepository);
  }
}
