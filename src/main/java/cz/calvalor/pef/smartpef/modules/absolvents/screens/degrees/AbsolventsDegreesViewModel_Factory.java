/*
 * Builds AbsolventsDegreesViewModel objects for Dagger from one Application provider: create()
 * wraps the provider, and each get() reads it and passes the result to newInstance, which calls
 * the constructor.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsDegreesViewModel_Factory implements Factory<AbsolventsDegreesViewModel> {
  private final Provider<Application> appProvider;

  public AbsolventsDegreesViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AbsolventsDegreesViewModel get() {
    // The provider is read on every call, and nothing is cached in this factory.
    return newInstance(appProvider.get());
  }

  public static AbsolventsDegreesViewModel_Factory create(Provider<Application> appProvider) {
    return new AbsolventsDegreesViewModel_Factory(appProvider);
  }

  /**
   * Static entry point for callers that already hold the Application.
   */
  public static AbsolventsDegreesViewModel newInstance(Application app) {
    return new AbsolventsDegreesViewModel(app);
  }
}
