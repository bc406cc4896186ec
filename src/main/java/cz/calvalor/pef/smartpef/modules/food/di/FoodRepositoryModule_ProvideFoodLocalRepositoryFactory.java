/*
 * Exposes FoodRepositoryModule.provideFoodLocalRepository as a Dagger Factory. It turns a Context
 * from its provider into an IFoodLocalRepository through the module instance passed in at
 * construction.
 */
package cz.calvalor.pef.smartpef.modules.food.di;

import android.content.Context;

import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodRepositoryModule_ProvideFoodLocalRepositoryFactory implements Factory<IFoodLocalRepository> {
  private final FoodRepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * The same module object serves every get() call made on this factory.
   */
  public FoodRepositoryModule_ProvideFoodLocalRepositoryFactory(FoodRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IFoodLocalRepository get() {
    // Each call fetches the Context and invokes the module method anew, so repeated calls may
    // return distinct repositories.
    return provideFoodLocalRepository(module, contextProvider.get());
  }

  public static FoodRepositoryModule_ProvideFoodLocalRepositoryFactory create(
      FoodRepositoryModule module, Provider<Context> contextProvider) {
    return new FoodRepositoryModule_ProvideFoodLocalRepositoryFactory(module, contextProvider);
  }

  public static IFoodLocalRepository provideFoodLocalRepository(FoodRepositoryModule instance,
      Context context) {
    // checkNotNullFromProvides throws if the module returns null, so this method never hands back
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodLocalRepository(context));
  }
}
