/*
 * Builds a SendReportViewModel for Dagger by taking one object from each of four stored providers
 * and passing them, in a fixed order, to the view model's constructor. The providers are only
 * queried when get() runs, so each get() call asks all four again and creates a new view model.
 * create() and the constructor do the same wiring, while newInstance() lets a caller that already
 * holds the four dependencies skip the providers.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendReportViewModel_Factory implements Factory<SendReportViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IReportRepository> repositoryProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SendReportViewModel_Factory(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SendReportViewModel get() {
    // Providers are read in constructor-argument order; whether a provider hands back a shared or
    // a new object depends on its own scope, not on this factory.
    return newInstance(appProvider.get(), repositoryProvider.get(), authRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SendReportViewModel_Factory create(Provider<Application> appProvider,
      Provider<IReportRepository> repositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SendReportViewModel_Factory(appProvider, repositoryProvider, authRepositoryProvider, dataStoreRepositoryProvider);
  }

  public static SendReportViewModel newInstance(Application app, IReportRepository repository,
      StudyAuthRemoteRepositoryImpl authRepository,
      DataStoreRepository dataStoreRepository) {
    return new SendReportViewModel(app, repository, authRepository, dataStoreRepository);
  }
}
