/*
 * Builds TimetableFacultyViewModel instances for Dagger from providers for the Application, a
 * timetable repository interface and the DataStore repository. The providers are stored at
 * construction and resolved only when get() is called. get() then forwards the three values in
 * order to newInstance. create and newInstance are the static paths: the first works with
 * providers, the second with ready values.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.faculties;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableFacultyViewModel_Factory implements Factory<TimetableFacultyViewModel> {
  private final Provider<Application> appProvider;

  /**
   * Typed to the ITimetableRepository interface, so whichever implementation the graph binds to it
   * is injected.
   */
  private final Provider<ITimetableRepository> timetableRepositoryProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public TimetableFacultyViewModel_Factory(Provider<Application> appProvider,
      Provider<ITimetableRepository> timetableRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.timetableRepositoryProvider = timetableRepositoryProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public TimetableFacultyViewModel get() {
    // Resolves all three providers on every call and passes them in the order newInstance declares
    // (app, timetableRepository, datastore). Each call returns a new view model.
    return newInstance(appProvider.get(), timetableRepositoryProvider.get(), datastoreProvider.get());
  }

  public static TimetableFacultyViewModel_Factory create(Provider<Application> appProvider,
      Provider<ITimetableRepository> timetableRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new TimetableFacultyViewModel_Factory(appProvider, timetableRepositoryProvider, datastoreProvider);
  }

  /**
   * Calls the view model constructor directly; no provider is involved.
   */
  public static TimetableFacultyViewModel newInstance(Application app,
      ITimetableRepository timetableRepository, DataStoreRepository datastore) {
    return new TimetableFacultyViewModel(app, timetableRepository, datastore);
  }
}
