/*
 * Builds TimetableListViewModel instances for Dagger from providers for the Application, the
 * DataStore repository and the local timetable repository. The constructor keeps only the
 * providers. get() resolves them and calls newInstance, which invokes the view model constructor.
 * create wraps providers, and newInstance takes already resolved values.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableListViewModel_Factory implements Factory<TimetableListViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  /**
   * Declared as the concrete TimetableLocalRepositoryImpl, so the binding must supply that class
   * rather than an interface.
   */
  private final Provider<TimetableLocalRepositoryImpl> localRepositoryProvider;

  public TimetableListViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public TimetableListViewModel get() {
    // Queries each provider anew per call. The order app, datastore, localRepository follows
    // newInstance's parameter list, which differs from the faculty factory's order.
    return newInstance(appProvider.get(), datastoreProvider.get(), localRepositoryProvider.get());
  }

  public static TimetableListViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider) {
    return new TimetableListViewModel_Factory(appProvider, datastoreProvider, localRepositoryProvider);
  }

  /**
   * Direct constructor call for dependencies already resolved by the caller.
   */
  public static TimetableListViewModel newInstance(Application app, DataStoreRepository datastore,
      TimetableLocalRepositoryImpl localRepository) {
    return new TimetableListViewModel(app, datastore, localRepository);
  }
}
