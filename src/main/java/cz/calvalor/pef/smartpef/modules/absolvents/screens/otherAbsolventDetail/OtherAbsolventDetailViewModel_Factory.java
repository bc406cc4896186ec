/*
 * Builds OtherAbsolventDetailViewModel objects for Dagger: create() or the constructor captures an
 * Application provider and an AbsolventsRemoteRepositoryImpl provider, and every get() draws one
 * value from each and hands them to newInstance, which calls the view model constructor.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherAbsolventDetailViewModel_Factory implements Factory<OtherAbsolventDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public OtherAbsolventDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  @Override
  public OtherAbsolventDetailViewModel get() {
    // Nothing is cached, so each call yields a new view model, while repository sharing depends
    // only on how its provider is bound.
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static OtherAbsolventDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new OtherAbsolventDetailViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  /**
   * Static, so the view model can be built directly when both dependencies are already available.
   */
  public static OtherAbsolventDetailViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new OtherAbsolventDetailViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
