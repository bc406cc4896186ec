/*
 * Builds EmergencyAdminMapViewModel instances for Dagger; unlike the other emergency view models,
 * its only dependency is the Application.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmergencyAdminMapViewModel_Factory implements Factory<EmergencyAdminMapViewModel> {
  private final Provider<Application> appProvider;

  public EmergencyAdminMapViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  /**
   * A new view model is created on every get, with the Application read from the provider each
   * time.
   */
  @Override
  public EmergencyAdminMapViewModel get() {
    return newInstance(appProvider.get());
  }

  public static EmergencyAdminMapViewModel_Factory create(Provider<Application> appProvider) {
    return new EmergencyAdminMapViewModel_Factory(appProvider);
  }

  public static EmergencyAdminMapViewModel newInstance(Application app) {
    return new EmergencyAdminMapViewModel(app);
  }
}
