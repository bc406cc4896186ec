/*
 * Builds TimetableEventCreationViewModel instances for Dagger. The factory keeps three providers,
 * and each get call takes one Application, one local repository and one remote repository from
 * them and passes them to the view model constructor in that order. The static create method wraps
 * a component's providers in a new factory, while newInstance builds the view model straight from
 * values the caller already holds.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableEventCreationViewModel_Factory implements Factory<TimetableEventCreationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<TimetableLocalRepositoryImpl> localRepositoryProvider;

  private final Provider<ITimetableRepository> remoteRepositoryProvider;

  public TimetableEventCreationViewModel_Factory(Provider<Application> appProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<ITimetableRepository> remoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public TimetableEventCreationViewModel get() {
    // Every call asks each provider again, so whether two view models share a repository depends
    // on how those providers are scoped, not on this factory.
    return newInstance(appProvider.get(), localRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static TimetableEventCreationViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<ITimetableRepository> remoteRepositoryProvider) {
    return new TimetableEventCreationViewModel_Factory(appProvider, localRepositoryProvider, remoteRepositoryProvider);
  }

  public static TimetableEventCreationViewModel newInstance(Application app,
      TimetableLocalRepositoryImpl localRepository, ITimetableRepository remoteRepository) {
    return new TimetableEventCreationViewModel(app, localRepository, remoteRepository);
  }
}
