/*
 * Constructs TimetableDownloadViewModel from the Application, a DataStoreRepository and a
 * TimetableRemoteRepository. create() only stores the three providers; get() resolves them in that
 * order and passes the values to newInstance, which calls the constructor directly. Unlike the
 * repository factories, the result is not null-checked, since a constructor cannot return null.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.download;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableDownloadViewModel_Factory implements Factory<TimetableDownloadViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  private final Provider<TimetableRemoteRepository> remoteRepositoryProvider;

  public TimetableDownloadViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableRemoteRepository> remoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public TimetableDownloadViewModel get() {
    // Every call builds a new view model, so any sharing of one instance has to happen in the
    // caller.
    return newInstance(appProvider.get(), datastoreProvider.get(), remoteRepositoryProvider.get());
  }

  public static TimetableDownloadViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<TimetableRemoteRepository> remoteRepositoryProvider) {
    return new TimetableDownloadViewModel_Factory(appProvider, datastoreProvider, remoteRepositoryProvider);
  }

  public static TimetableDownloadViewModel newInstance(Application app,
      DataStoreRepository datastore, TimetableRemoteRepository remoteRepository) {
    // Argument order must match the view model constructor: application, datastore, then remote
    // repository.
    return new TimetableDownloadViewModel(app, datastore, remoteRepository);
  }
}
