/*
 * Constructs ReportDetailViewModel from three dependencies: the Application, an IReportRepository
 * and a StudyAuthRemoteRepositoryImpl. Each is held as a Provider and resolved only when get()
 * runs, so creating the factory does no work. newInstance is the one place that calls the view
 * model constructor, and get() routes through it.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportDetailViewModel_Factory implements Factory<ReportDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IReportRepository> repositoryProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  public ReportDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ReportDetailViewModel get() {
    // Providers are resolved left to right in constructor order. Every call yields a new view
    // model, though the dependencies may be shared if their providers are scoped.
    return newInstance(appProvider.get(), repositoryProvider.get(), authRepositoryProvider.get());
  }

  public static ReportDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new ReportDetailViewModel_Factory(appProvider, repositoryProvider, authRepositoryProvider);
  }

  /**
   * Argument order must match the ReportDetailViewModel constructor. Changing that constructor
   * means updating this call, get() and the fields together.
   */
  public static ReportDetailViewModel newInstance(Application app, IReportRepository repository,
      StudyAuthRemoteRepositoryImpl authRepository) {
    return new ReportDetailViewModel(app, repository, authRepository);
  }
}
