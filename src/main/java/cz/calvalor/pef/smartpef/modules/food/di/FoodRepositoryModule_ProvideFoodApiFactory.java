/*
 * Exposes FoodRepositoryModule.provideFoodApi as a Dagger Factory. get() takes a Retrofit from the
 * provider, passes it to the module instance held since construction and returns the FoodApi it
 * builds.
 */
package cz.calvalor.pef.smartpef.modules.food.di;

import cz.calvalor.pef.smartpef.modules.food.communication.FoodApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FoodRepositoryModule_ProvideFoodApiFactory implements Factory<FoodApi> {
  private final FoodRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FoodRepositoryModule_ProvideFoodApiFactory(FoodRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FoodApi get() {
    // Every call fetches a Retrofit and calls the module method again. Nothing is cached here.
    return provideFoodApi(module, retrofitProvider.get());
  }

  public static FoodRepositoryModule_ProvideFoodApiFactory create(FoodRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FoodRepositoryModule_ProvideFoodApiFactory(module, retrofitProvider);
  }

  public static FoodApi provideFoodApi(FoodRepositoryModule instance, Retrofit retrofit) {
    // A null result from the module method raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFoodApi(retrofit));
  }
}
