/*
 * Builds WarningsSettingsViewModel instances for Dagger from three providers: an Application, a
 * WarningsRepository and a StudyAuthRemoteRepositoryImpl. A factory object holds the providers.
 * Each get pulls one value from every provider and passes them to newInstance, so each call
 * constructs a new view model. The static create wraps a set of providers into a factory, and
 * newInstance can be called directly when the three arguments are already at hand.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningsSettingsViewModel_Factory implements Factory<WarningsSettingsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<WarningsRepository> warningsRepositoryProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  public WarningsSettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.warningsRepositoryProvider = warningsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public WarningsSettingsViewModel get() {
    // Providers are read in constructor-argument order; whether a dependency is shared between
    // calls depends on how its provider is scoped.
    return newInstance(appProvider.get(), warningsRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static WarningsSettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new WarningsSettingsViewModel_Factory(appProvider, warningsRepositoryProvider, authRepositoryProvider);
  }

  public static WarningsSettingsViewModel newInstance(Application app,
      WarningsRepository warningsRepository, StudyAuthRemoteRepositoryImpl authRepository) {
    return new WarningsSettingsViewModel(app, warningsRepository, authRepository);
  }
}
