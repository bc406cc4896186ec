/*
 * Builds EmergencyAdminViewModel instances for Dagger from an Application and an
 * EmergencyRemoteRepository. These are the same two dependency types the emergency activity view
 * model takes.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyAdminViewModel_Factory implements Factory<EmergencyAdminViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<EmergencyRemoteRepository> emergencyRemoteRepositoryProvider;

  public EmergencyAdminViewModel_Factory(Provider<Application> appProvider,
      Provider<EmergencyRemoteRepository> emergencyRemoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.emergencyRemoteRepositoryProvider = emergencyRemoteRepositoryProvider;
  }

  /**
   * Each get reads both providers anew and constructs a new view model; the factory caches nothing
   * itself.
   */
  @Override
  public EmergencyAdminViewModel get() {
    return newInstance(appProvider.get(), emergencyRemoteRepositoryProvider.get());
  }

  /**
   * Wraps the two providers without reading them, so nothing is resolved until get is called.
   */
  public static EmergencyAdminViewModel_Factory create(Provider<Application> appProvider,
      Provider<EmergencyRemoteRepository> emergencyRemoteRepositoryProvider) {
    return new EmergencyAdminViewModel_Factory(appProvider, emergencyRemoteRepositoryProvider);
  }

  /**
   * Direct constructor path for callers that already hold the application and the repository.
   */
  public static EmergencyAdminViewModel newInstance(Application app,
      EmergencyRemoteRepository emergencyRemoteRepository) {
    return new EmergencyAdminViewModel(app, emergencyRemoteRepository);
  }
}
