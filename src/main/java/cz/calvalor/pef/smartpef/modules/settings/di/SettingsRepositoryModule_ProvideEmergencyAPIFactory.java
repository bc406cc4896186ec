/*
 * Supplies the SettingsApi to Dagger by handing a Retrofit instance from the stored provider to
 * SettingsRepositoryModule.INSTANCE.provideEmergencyAPI(). Each get() call asks the Retrofit
 * provider again. The static provideEmergencyAPI() performs the same step for a caller that
 * already has a Retrofit.
 */
package cz.calvalor.pef.smartpef.modules.settings.di;

import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsRepositoryModule_ProvideEmergencyAPIFactory implements Factory<SettingsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsRepositoryModule_ProvideEmergencyAPIFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    return provideEmergencyAPI(retrofitProvider.get());
  }

  public static SettingsRepositoryModule_ProvideEmergencyAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SettingsRepositoryModule_ProvideEmergencyAPIFactory(retrofitProvider);
  }

  public static SettingsApi provideEmergencyAPI(Retrofit retrofit) {
    // A null result from the module method is turned into an exception at this point.
    return Preconditions.checkNotNullFromProvides(SettingsRepositoryModule.INSTANCE.provideEmergencyAPI(retrofit));
  }
}
