/*
 * Produces the EmergencyApi binding for Dagger. It hands a Retrofit instance from its provider to
 * provideEmergencyAPI on the shared EmergencyRepositoryModule.INSTANCE.
 */
package cz.calvalor.pef.smartpef.modules.emergency.di;

import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EmergencyRepositoryModule_ProvideEmergencyAPIFactory implements Factory<EmergencyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EmergencyRepositoryModule_ProvideEmergencyAPIFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call requests Retrofit again and delegates to the static method below.
   */
  @Override
  public EmergencyApi get() {
    return provideEmergencyAPI(retrofitProvider.get());
  }

  public static EmergencyRepositoryModule_ProvideEmergencyAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EmergencyRepositoryModule_ProvideEmergencyAPIFactory(retrofitProvider);
  }

  /**
   * A null result from the module raises an exception here instead of reaching users of the
   * binding.
   */
  public static EmergencyApi provideEmergencyAPI(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EmergencyRepositoryModule.INSTANCE.provideEmergencyAPI(retrofit));
  }
}
