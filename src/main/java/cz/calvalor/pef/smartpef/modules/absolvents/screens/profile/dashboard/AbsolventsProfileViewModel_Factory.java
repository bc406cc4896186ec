/*
 * Produces AbsolventsProfileViewModel instances for dependency injection by resolving an
 * Application and an AbsolventsRemoteRepositoryImpl from two stored providers and handing them to
 * the view model's constructor. Each get() queries both providers again and constructs a new
 * object, so this factory keeps no view model of its own.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsProfileViewModel_Factory implements Factory<AbsolventsProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public AbsolventsProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  /**
   * Resolves the application first and the repository second, then hands both to newInstance.
   */
  @Override
  public AbsolventsProfileViewModel get() {
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static AbsolventsProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new AbsolventsProfileViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies; get() delegates here.
   */
  public static AbsolventsProfileViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new AbsolventsProfileViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
