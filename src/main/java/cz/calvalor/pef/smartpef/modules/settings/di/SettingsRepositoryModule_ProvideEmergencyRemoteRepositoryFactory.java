/*
 * Supplies a SettingsRemoteRepository to Dagger, built by
 * SettingsRepositoryModule.INSTANCE.provideEmergencyRemoteRepository() from a SettingsApi that is
 * taken from the stored provider on each get() call. Its input type matches the output of the
 * provideEmergencyAPI factory beside it, so the two can form a chain from Retrofit to SettingsApi
 * to this repository.
 */
package cz.calvalor.pef.smartpef.modules.settings.di;

import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsApi;
import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsRepositoryModule_ProvideEmergencyRemoteRepositoryFactory implements Factory<SettingsRemoteRepository> {
  private final Provider<SettingsApi> settingsApiProvider;

  public SettingsRepositoryModule_ProvideEmergencyRemoteRepositoryFactory(
      Provider<SettingsApi> settingsApiProvider) {
    this.settingsApiProvider = settingsApiProvider;
  }

  @Override
  public SettingsRemoteRepository get() {
    return provideEmergencyRemoteRepository(settingsApiProvider.get());
  }

  public static SettingsRepositoryModule_ProvideEmergencyRemoteRepositoryFactory create(
      Provider<SettingsApi> settingsApiProvider) {
    return new SettingsRepositoryModule_ProvideEmergencyRemoteRepositoryFactory(settingsApiProvider);
  }

  public static SettingsRemoteRepository provideEmergencyRemoteRepository(
      SettingsApi settingsApi) {
    // A null returned by the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(SettingsRepositoryModule.INSTANCE.provideEmergencyRemoteRepository(settingsApi));
  }
}
