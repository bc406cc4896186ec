/*
 * Builds AbsolventsSearchViewModel instances for Dagger. The three providers are stored once, and
 * each get() pulls a fresh value from every provider and hands them to the constructor through
 * newInstance. The static create keeps a reusable factory, while newInstance builds a view model
 * directly from values already at hand.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;
import cz.calvalor.pef.smartpef.modules.absolvents.database.IAbsolventsLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsolventsSearchViewModel_Factory implements Factory<AbsolventsSearchViewModel> {
  /**
   * Providers are stored instead of their values, so dependencies are resolved only when get()
   * runs. Whoever supplies the providers decides their scoping.
   */
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  private final Provider<IAbsolventsLocalRepository> absolventsLocalRepositoryImplProvider;

  public AbsolventsSearchViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider,
      Provider<IAbsolventsLocalRepository> absolventsLocalRepositoryImplProvider) {
    this.appProvider = appProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
    this.absolventsLocalRepositoryImplProvider = absolventsLocalRepositoryImplProvider;
  }

  @Override
  public AbsolventsSearchViewModel get() {
    // Arguments are fetched in constructor order: application, remote repository, then local
    // repository. Every call yields a new view model.
    return newInstance(appProvider.get(), absolventsRemoteRepositoryImplProvider.get(), absolventsLocalRepositoryImplProvider.get());
  }

  public static AbsolventsSearchViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider,
      Provider<IAbsolventsLocalRepository> absolventsLocalRepositoryImplProvider) {
    return new AbsolventsSearchViewModel_Factory(appProvider, absolventsRemoteRepositoryImplProvider, absolventsLocalRepositoryImplProvider);
  }

  public static AbsolventsSearchViewModel newInstance(Application app,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl,
      IAbsolventsLocalRepository absolventsLocalRepositoryImpl) {
    return new AbsolventsSearchViewModel(app, absolventsRemoteRepositoryImpl, absolventsLocalRepositoryImpl);
  }
}
