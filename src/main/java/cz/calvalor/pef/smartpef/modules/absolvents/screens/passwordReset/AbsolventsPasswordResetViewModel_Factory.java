/*
 * Creates AbsolventsPasswordResetViewModel objects by resolving an Application and an
 * AbsolventsRemoteRepositoryImpl from the providers given at construction and passing them to the
 * constructor. Nothing is cached, so each get() yields a fresh view model. Whether the repository
 * is shared between view models depends only on what its provider returns.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsPasswordResetViewModel_Factory implements Factory<AbsolventsPasswordResetViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRepositoryProvider;

  public AbsolventsPasswordResetViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRepositoryProvider) {
    this.appProvider = appProvider;
    this.absolventsRepositoryProvider = absolventsRepositoryProvider;
  }

  /**
   * Calls appProvider before absolventsRepositoryProvider, matching the parameter order of
   * newInstance.
   */
  @Override
  public AbsolventsPasswordResetViewModel get() {
    return newInstance(appProvider.get(), absolventsRepositoryProvider.get());
  }

  public static AbsolventsPasswordResetViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRepositoryProvider) {
    return new AbsolventsPasswordResetViewModel_Factory(appProvider, absolventsRepositoryProvider);
  }

  /**
   * A static path that needs no provider and lets tests pass the dependencies in directly.
   */
  public static AbsolventsPasswordResetViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRepository) {
    return new AbsolventsPasswordResetViewModel(app, absolventsRepository);
  }
}
