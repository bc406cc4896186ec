/*
 * Builds TimetableComposeViewModel instances for Dagger from four providers: an Application, a
 * DataStoreRepository, a local timetable repository and a remote timetable repository. A factory
 * object stores the providers. On each get it pulls one value from every provider and passes all
 * four to newInstance, so every call constructs a new view model. create wraps a set of providers
 * without building anything. newInstance constructs the view model directly when the arguments
 * already exist, skipping the providers entirely.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl;
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableComposeViewModel_Factory implements Factory<TimetableComposeViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  /**
   * The local repository is requested as the concrete TimetableLocalRepositoryImpl, while the
   * remote one is requested by its interface, so the graph must provide each type exactly as
   * declared here.
   */
  private final Provider<TimetableLocalRepositoryImpl> localRepositoryProvider;

  private final Provider<TimetableRemoteRepository> remoteRepositoryProvider;

  public TimetableComposeViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<TimetableRemoteRepository> remoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public TimetableComposeViewModel get() {
    // Arguments are passed in the order application, datastore, local, remote.
    return newInstance(appProvider.get(), datastoreProvider.get(), localRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static TimetableComposeViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<TimetableRemoteRepository> remoteRepositoryProvider) {
    return new TimetableComposeViewModel_Factory(appProvider, datastoreProvider, localRepositoryProvider, remoteRepositoryProvider);
  }

  public static TimetableComposeViewModel newInstance(Application app,
      DataStoreRepository datastore, TimetableLocalRepositoryImpl localRepository,
      TimetableRemoteRepository remoteRepository) {
    return new TimetableComposeViewModel(app, datastore, localRepository, remoteRepository);
  }
}
