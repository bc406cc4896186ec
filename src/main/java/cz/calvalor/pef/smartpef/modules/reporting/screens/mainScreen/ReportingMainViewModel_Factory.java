/*
 * Constructs ReportingMainViewModel from four dependencies: the Application, an IReportRepository,
 * a StudyAuthRemoteRepositoryImpl and a DataStoreRepository. Each dependency is held as a Provider
 * and resolved only when get() runs, so building the factory itself does no work. The constructor
 * and create() build the factory in the same way. newInstance is the one place that calls the view
 * model constructor, and get() routes through it.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportingMainViewModel_Factory implements Factory<ReportingMainViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IReportRepository> repositoryProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ReportingMainViewModel_Factory(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ReportingMainViewModel get() {
    // The four providers are resolved left to right in constructor order. Each call builds a new
    // view model, though the dependencies may be shared if their providers are scoped.
    return newInstance(appProvider.get(), repositoryProvider.get(), authRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ReportingMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ReportingMainViewModel_Factory(appProvider, repositoryProvider, authRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Argument order must match the ReportingMainViewModel constructor exactly. A change to that
   * constructor's parameters must be mirrored here, in get() and in the fields.
   */
  public static ReportingMainViewModel newInstance(Application app,
      IReportRepository repository, StudyAuthRemoteRepositoryImpl authRepository,
      DataStoreRepository dataStoreRepository) {
    return new ReportingMainViewModel(app, repository, authRepository, dataStoreRepository);
  }
}
