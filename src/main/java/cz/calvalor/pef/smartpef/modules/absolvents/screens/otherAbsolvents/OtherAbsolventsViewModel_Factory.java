/*
 * Builds OtherAbsolventsViewModel instances by taking an Application and an
 * AbsolventsRemoteRepositoryImpl from two providers and passing them to the view model's
 * constructor. The providers are fixed when the factory is constructed. Each get() call asks both
 * providers again and returns a new view model, because nothing is cached here.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherAbsolventsViewModel_Factory implements Factory<OtherAbsolventsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public OtherAbsolventsViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  /**
   * Resolves the application first and the repository second, which is the argument order
   * newInstance takes.
   */
  @Override
  public OtherAbsolventsViewModel get() {
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static OtherAbsolventsViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new OtherAbsolventsViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static OtherAbsolventsViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new OtherAbsolventsViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
