/*
 * Produces the EmergencyRemoteRepository binding for Dagger. The get method pulls an EmergencyApi
 * from its provider and passes it to provideEmergencyRemoteRepository on
 * EmergencyRepositoryModule.INSTANCE. The result is null-checked before it is returned.
 */
package cz.calvalor.pef.smartpef.modules.emergency.di;

import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyApi;
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmergencyRepositoryModule_ProvideEmergencyRemoteRepositoryFactory implements Factory<EmergencyRemoteRepository> {
  /**
   * Supplies the API dependency, which is queried again on every get.
   */
  private final Provider<EmergencyApi> emergencyApiProvider;

  public EmergencyRepositoryModule_ProvideEmergencyRemoteRepositoryFactory(
      Provider<EmergencyApi> emergencyApiProvider) {
    this.emergencyApiProvider = emergencyApiProvider;
  }

  @Override
  public EmergencyRemoteRepository get() {
    return provideEmergencyRemoteRepository(emergencyApiProvider.get());
  }

  public static EmergencyRepositoryModule_ProvideEmergencyRemoteRepositoryFactory create(
      Provider<EmergencyApi> emergencyApiProvider) {
    return new EmergencyRepositoryModule_ProvideEmergencyRemoteRepositoryFactory(emergencyApiProvider);
  }

  /**
   * Static entry for callers that already hold an EmergencyApi; a null from the module throws
   * instead of being returned.
   */
  public static EmergencyRemoteRepository provideEmergencyRemoteRepository(
      EmergencyApi emergencyApi) {
    return Preconditions.checkNotNullFromProvides(EmergencyRepositoryModule.INSTANCE.provideEmergencyRemoteRepository(emergencyApi));
  }
}
