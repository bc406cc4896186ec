/*
 * Builds VirtualCardViewModel objects for Dagger: the constructor stores two providers, and each
 * get() call pulls an Application and an AbsolventsRemoteRepositoryImpl from them and passes both
 * to newInstance, which invokes the view model constructor.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtualCardViewModel_Factory implements Factory<VirtualCardViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public VirtualCardViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  @Override
  public VirtualCardViewModel get() {
    // Both providers are queried again on every call and nothing is cached here, so each view
    // model gets whatever instances those bindings supply at that moment.
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static VirtualCardViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new VirtualCardViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can build the view model without a
   * factory object.
   */
  public static VirtualCardViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new VirtualCardViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
