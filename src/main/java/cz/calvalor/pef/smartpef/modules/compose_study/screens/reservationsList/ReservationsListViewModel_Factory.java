/*
 * Supplies ReservationsListViewModel instances to Dagger. The factory holds four providers: the
 * application, the data store repository, the auth repository and the study remote repository.
 * Each get() asks the providers for their values in that order and passes all four to newInstance,
 * which calls the view model's constructor. create() and the public constructor only store the
 * providers, so nothing is resolved until get() runs.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationsListViewModel_Factory implements Factory<ReservationsListViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * The auth dependency is typed to the concrete StudyAuthRemoteRepositoryImpl class, while the
   * study dependency below uses the IStudyRemoteRepository interface. The graph therefore needs a
   * binding for the class itself in the first case and for the interface in the second.
   */
  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<IStudyRemoteRepository> studyRepositoryProvider;

  public ReservationsListViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<IStudyRemoteRepository> studyRepositoryProvider) {
    this.appProvider = appProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public ReservationsListViewModel get() {
    // The four values are passed in constructor order. Swapping the two repository providers would
    // not compile, because their types differ.
    return newInstance(appProvider.get(), dataStoreRepositoryProvider.get(), authRepositoryProvider.get(), studyRepositoryProvider.get());
  }

  /**
   * Static factory method that is equivalent to calling the constructor. The providers are kept as
   * they are and none of them is called here.
   */
  public static ReservationsListViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<IStudyRemoteRepository> studyRepositoryProvider) {
    return new ReservationsListViewModel_Factory(appProvider, dataStoreRepositoryProvider, authRepositoryProvider, studyRepositoryProvider);
  }

  /**
   * Builds the view model directly from four ready values and skips the providers entirely.
   */
  public static ReservationsListViewModel newInstance(Application app,
      DataStoreRepository dataStoreRepository, StudyAuthRemoteRepositoryImpl authRepository,
      IStudyRemoteRepository studyRepository) {
    return new ReservationsListViewModel(app, dataStoreRepository, authRepository, studyRepository);
  }
}
