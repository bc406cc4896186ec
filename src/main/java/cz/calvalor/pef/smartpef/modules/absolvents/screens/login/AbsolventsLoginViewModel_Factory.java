/*
 * Builds AbsolventsLoginViewModel objects for Dagger: the two stored providers supply an
 * Application and an AbsolventsAuthRemoteRepositoryImpl on each get() call, and newInstance passes
 * them to the view model constructor in that order.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsLoginViewModel_Factory implements Factory<AbsolventsLoginViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider;

  public AbsolventsLoginViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AbsolventsLoginViewModel get() {
    // Providers are read anew each call, so whether the auth repository is shared between view
    // models is decided by its binding, not here.
    return newInstance(appProvider.get(), authRepositoryProvider.get());
  }

  public static AbsolventsLoginViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new AbsolventsLoginViewModel_Factory(appProvider, authRepositoryProvider);
  }

  /**
   * Static, letting callers with both dependencies build the view model without creating a
   * factory.
   */
  public static AbsolventsLoginViewModel newInstance(Application app,
      AbsolventsAuthRemoteRepositoryImpl authRepository) {
    return new AbsolventsLoginViewModel(app, authRepository);
  }
}
