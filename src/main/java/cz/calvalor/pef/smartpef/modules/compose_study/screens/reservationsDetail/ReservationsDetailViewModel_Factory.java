/*
 * Creates ReservationsDetailViewModel instances for Dagger. The factory stores providers for the
 * application and the study remote repository. Each get() pulls one value from each provider and
 * passes both to newInstance, which calls the view model's constructor.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationsDetailViewModel_Factory implements Factory<ReservationsDetailViewModel> {
  private final Provider<Application> appProvider;

  /**
   * This provider depends on the IStudyRemoteRepository interface, so whatever implementation the
   * graph binds to that interface is the one injected.
   */
  private final Provider<IStudyRemoteRepository> studyRepositoryProvider;

  public ReservationsDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IStudyRemoteRepository> studyRepositoryProvider) {
    this.appProvider = appProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public ReservationsDetailViewModel get() {
    // The order of the values matches the constructor: the application first, then the repository.
    return newInstance(appProvider.get(), studyRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are stored here but not called.
   */
  public static ReservationsDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IStudyRemoteRepository> studyRepositoryProvider) {
    return new ReservationsDetailViewModel_Factory(appProvider, studyRepositoryProvider);
  }

  public static ReservationsDetailViewModel newInstance(Application app,
      IStudyRemoteRepository studyRepository) {
    return new ReservationsDetailViewModel(app, studyRepository);
  }
}
