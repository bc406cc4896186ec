/*
 * Exposes FoodRepositoryModule.provideFoodRepository as a Dagger Factory that builds an
 * IFoodRepository from a FoodApi. The FoodApi is taken from the injected provider and passed to
 * the stored module instance.
 */
package cz.calvalor.pef.smartpef.modules.food.di;

import cz.calvalor.pef.smartpef.modules.food.communication.FoodApi;
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodRepositoryModule_ProvideFoodRepositoryFactory implements Factory<IFoodRepository> {
  private final FoodRepositoryModule module;

  private final Provider<FoodApi> foodApiProvider;

  public FoodRepositoryModule_ProvideFoodRepositoryFactory(FoodRepositoryModule module,
      Provider<FoodApi> foodApiProvider) {
    this.module = module;
    this.foodApiProvider = foodApiProvider;
  }

  @Override
  public IFoodRepository get() {
    // A FoodApi is requested on every call before the module is invoked. This factory keeps no
    // result between calls.
    return provideFoodRepository(module, foodApiProvider.get());
  }

  /**
   * Only wraps the module and provider. No FoodApi is requested until get() runs.
   */
  public static FoodRepositoryModule_ProvideFoodRepositoryFactory create(
      FoodRepositoryModule module, Provider<FoodApi> foodApiProvider) {
    return new FoodRepositoryModule_ProvideFoodRepositoryFactory(module, foodApiProvider);
  }

  public static IFoodRepository provideFoodRepository(FoodRepositoryModule instance,
      FoodApi foodApi) {
    // A null repository from the module method triggers an exception rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodRepository(foodApi));
  }
}
