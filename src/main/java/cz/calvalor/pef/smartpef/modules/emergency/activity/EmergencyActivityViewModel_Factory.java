/*
 * Builds EmergencyActivityViewModel instances for Dagger. The factory keeps two providers, and on
 * each get it pulls an Application and an EmergencyRemoteRepository from them. It then passes both
 * to the view model constructor through newInstance.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyActivityViewModel_Factory implements Factory<EmergencyActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<EmergencyRemoteRepository> emergencyRepositoryProvider;

  public EmergencyActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<EmergencyRemoteRepository> emergencyRepositoryProvider) {
    this.appProvider = appProvider;
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
  }

  @Override
  public EmergencyActivityViewModel get() {
    // Both providers are asked again on every call, and the factory keeps no instance of its own.
    return newInstance(appProvider.get(), emergencyRepositoryProvider.get());
  }

  public static EmergencyActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<EmergencyRemoteRepository> emergencyRepositoryProvider) {
    return new EmergencyActivityViewModel_Factory(appProvider, emergencyRepositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static EmergencyActivityViewModel newInstance(Application app,
      EmergencyRemoteRepository emergencyRepository) {
    return new EmergencyActivityViewModel(app, emergencyRepository);
  }
}
