/*
 * Turns a Retrofit instance into a WarningsAPI by delegating to
 * WarningsRepositoryModule.INSTANCE.provideWarningsAPI. The factory keeps a Retrofit provider.
 * Each get() fetches a Retrofit from it and runs the static provideWarningsAPI, which throws on a
 * null result instead of passing the null on.
 */
package cz.calvalor.pef.smartpef.modules.warnings.di;

import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WarningsRepositoryModule_ProvideWarningsAPIFactory implements Factory<WarningsAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public WarningsRepositoryModule_ProvideWarningsAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WarningsAPI get() {
    return provideWarningsAPI(retrofitProvider.get());
  }

  public static WarningsRepositoryModule_ProvideWarningsAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WarningsRepositoryModule_ProvideWarningsAPIFactory(retrofitProvider);
  }

  public static WarningsAPI provideWarningsAPI(Retrofit retrofit) {
    // The null check fails at the point of creation, so callers of this method never receive a
    // null API.
    return Preconditions.checkNotNullFromProvides(WarningsRepositoryModule.INSTANCE.provideWarningsAPI(retrofit));
  }
}
