/*
 * Builds WarningsMainViewModel instances for Dagger from two providers: an Application and a
 * WarningsRepository. A factory object keeps the providers. Each get reads both providers and
 * hands the values to newInstance, so every call constructs a fresh view model. create is the
 * static way to wrap providers, and newInstance builds one directly from ready arguments.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningsMainViewModel_Factory implements Factory<WarningsMainViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<WarningsRepository> warningsRepositoryProvider;

  public WarningsMainViewModel_Factory(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider) {
    this.appProvider = appProvider;
    this.warningsRepositoryProvider = warningsRepositoryProvider;
  }

  @Override
  public WarningsMainViewModel get() {
    // The application is passed first, then the repository, matching the view model constructor's
    // parameter order.
    return newInstance(appProvider.get(), warningsRepositoryProvider.get());
  }

  public static WarningsMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider) {
    return new WarningsMainViewModel_Factory(appProvider, warningsRepositoryProvider);
  }

  public static WarningsMainViewModel newInstance(Application app,
      WarningsRepository warningsRepository) {
    return new WarningsMainViewModel(app, warningsRepository);
  }
}
