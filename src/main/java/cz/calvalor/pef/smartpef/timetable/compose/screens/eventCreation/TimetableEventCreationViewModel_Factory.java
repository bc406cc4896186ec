/*
 * Builds TimetableEventCreationViewModel instances from three providers: an Application, a
 * TimetableLocalRepositoryImpl and an ITimetableRepository. The constructor and create only store
 * the providers, and nothing is resolved until get, which asks each provider in turn and passes
 * the results to newInstance. newInstance is the one place that calls the view model constructor,
 * so any change to that constructor's parameters has to be mirrored both there and in get.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository;
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.TimetableLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
    // The providers are queried in argument order (app, local, remote) on every call, and
    // newInstance uses new, so each get returns a separate view model.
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
