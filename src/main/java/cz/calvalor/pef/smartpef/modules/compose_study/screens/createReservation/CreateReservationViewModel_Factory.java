/*
 * Creates CreateReservationViewModel instances for Dagger. The factory stores one provider for
 * each constructor argument: the application and the study remote repository. Each get() asks both
 * providers for a value and passes them to newInstance, which calls the view model's constructor.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.StudyRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReservationViewModel_Factory implements Factory<CreateReservationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<StudyRemoteRepositoryImpl> studyRepositoryProvider;

  public CreateReservationViewModel_Factory(Provider<Application> appProvider,
      Provider<StudyRemoteRepositoryImpl> studyRepositoryProvider) {
    this.appProvider = appProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
  }

  @Override
  public CreateReservationViewModel get() {
    // The values are fetched in constructor order, application first. Whether a provider returns
    // the same object on every call depends on how that binding is scoped in the graph.
    return newInstance(appProvider.get(), studyRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. It only stores the two providers and calls neither of
   * them.
   */
  public static CreateReservationViewModel_Factory create(Provider<Application> appProvider,
      Provider<StudyRemoteRepositoryImpl> studyRepositoryProvider) {
    return new CreateReservationViewModel_Factory(appProvider, studyRepositoryProvider);
  }

  /**
   * Can be used to build the view model directly from ready values, without going through
   * providers.
   */
  public static CreateReservationViewModel newInstance(Application app,
      StudyRemoteRepositoryImpl studyRepository) {
    return new CreateReservationViewModel(app, studyRepository);
  }
}
