/*
 * Supplies TimetableUidViewModel instances to Dagger. Each get() reads an Application and a
 * DataStoreRepository from the two stored providers and passes them to newInstance, which calls
 * the view model constructor.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableUidViewModel_Factory implements Factory<TimetableUidViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public TimetableUidViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public TimetableUidViewModel get() {
    // No instance is cached, so every call constructs a new view model.
    return newInstance(appProvider.get(), datastoreProvider.get());
  }

  public static TimetableUidViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new TimetableUidViewModel_Factory(appProvider, datastoreProvider);
  }

  /**
   * This static entry point can be used without a factory when both arguments are already at hand.
   */
  public static TimetableUidViewModel newInstance(Application app, DataStoreRepository datastore) {
    return new TimetableUidViewModel(app, datastore);
  }
}
