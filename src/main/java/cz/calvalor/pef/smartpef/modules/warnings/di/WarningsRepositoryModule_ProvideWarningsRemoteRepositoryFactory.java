/*
 * Produces a WarningsRepository from a WarningsAPI, the type the API factory returns. Each get()
 * pulls an API from the held provider and passes it to the static provideWarningsRemoteRepository.
 * That method defers to WarningsRepositoryModule.INSTANCE and throws if the module returns null.
 */
package cz.calvalor.pef.smartpef.modules.warnings.di;

import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI;
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WarningsRepositoryModule_ProvideWarningsRemoteRepositoryFactory implements Factory<WarningsRepository> {
  private final Provider<WarningsAPI> warningsApiProvider;

  public WarningsRepositoryModule_ProvideWarningsRemoteRepositoryFactory(
      Provider<WarningsAPI> warningsApiProvider) {
    this.warningsApiProvider = warningsApiProvider;
  }

  @Override
  public WarningsRepository get() {
    // Each get() queries the API provider again, so any reuse of the API or repository depends on
    // that provider, not on this factory.
    return provideWarningsRemoteRepository(warningsApiProvider.get());
  }

  public static WarningsRepositoryModule_ProvideWarningsRemoteRepositoryFactory create(
      Provider<WarningsAPI> warningsApiProvider) {
    return new WarningsRepositoryModule_ProvideWarningsRemoteRepositoryFactory(warningsApiProvider);
  }

  public static WarningsRepository provideWarningsRemoteRepository(WarningsAPI warningsApi) {
    return Preconditions.checkNotNullFromProvides(WarningsRepositoryModule.INSTANCE.provideWarningsRemoteRepository(warningsApi));
  }
}
