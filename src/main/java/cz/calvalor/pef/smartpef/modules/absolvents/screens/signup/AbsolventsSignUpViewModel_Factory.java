/*
 * Builds AbsolventsSignUpViewModel instances for Dagger from an application provider and a remote
 * repository provider. Each get() takes a fresh value from both and passes them to the constructor
 * through newInstance. The static create and newInstance let callers either keep a factory or
 * build a view model directly.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsSignUpViewModel_Factory implements Factory<AbsolventsSignUpViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  public AbsolventsSignUpViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
  }

  @Override
  public AbsolventsSignUpViewModel get() {
    // Values are fetched in constructor order, application first, and each call returns a new view
    // model. Unlike the search factory, no local repository is passed.
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get());
  }

  public static AbsolventsSignUpViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider) {
    return new AbsolventsSignUpViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider);
  }

  public static AbsolventsSignUpViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl) {
    return new AbsolventsSignUpViewModel(app, absolventsRemoteRepositoryImpl);
  }
}
