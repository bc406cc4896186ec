/*
 * Supplies AbsolventsProfileEditViewModel instances to the injection graph. It resolves an
 * Application and an AbsolventsRemoteRepositoryImpl from the providers stored at construction and
 * passes them to the view model's constructor. Every get() call repeats this and returns a new
 * view model. Any sharing of the repository between screens comes only from how its provider is
 * scoped.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsProfileEditViewModel_Factory implements Factory<AbsolventsProfileEditViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public AbsolventsProfileEditViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  /**
   * Asks appProvider first and absolventsRemoteRepositoryImplProvider second, the same order as
   * the newInstance parameters.
   */
  @Override
  public AbsolventsProfileEditViewModel get() {
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static AbsolventsProfileEditViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new AbsolventsProfileEditViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  /**
   * Static constructor path with no providers involved; get() routes through it.
   */
  public static AbsolventsProfileEditViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new AbsolventsProfileEditViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
