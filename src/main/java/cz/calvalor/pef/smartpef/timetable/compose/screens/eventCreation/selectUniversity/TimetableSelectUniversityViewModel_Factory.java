/*
 * Builds TimetableSelectUniversityViewModel instances for Dagger. The constructor only stores the
 * two providers, and each get() takes one Application and one MapRepository from them and hands
 * both to newInstance, which calls the view model constructor.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableSelectUniversityViewModel_Factory implements Factory<TimetableSelectUniversityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MapRepository> repositoryProvider;

  public TimetableSelectUniversityViewModel_Factory(Provider<Application> appProvider,
      Provider<MapRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimetableSelectUniversityViewModel get() {
    // Both providers are queried again on every call, so each get() returns a new view model.
    return newInstance(appProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory without resolving them yet.
   */
  public static TimetableSelectUniversityViewModel_Factory create(Provider<Application> appProvider,
      Provider<MapRepository> repositoryProvider) {
    return new TimetableSelectUniversityViewModel_Factory(appProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from values already in hand, without any Provider.
   */
  public static TimetableSelectUniversityViewModel newInstance(Application app,
      MapRepository repository) {
    return new TimetableSelectUniversityViewModel(app, repository);
  }
}
