/*
 * Supplies TimetableFirstChoiceViewModel instances to Dagger. The factory keeps two providers, and
 * each get() call reads an Application and a DataStoreRepository from them and passes both to
 * newInstance, which calls the view model constructor. create() is the static way to build the
 * factory.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableFirstChoiceViewModel_Factory implements Factory<TimetableFirstChoiceViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public TimetableFirstChoiceViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public TimetableFirstChoiceViewModel get() {
    // No view model is kept here, so every call builds a new one.
    return newInstance(appProvider.get(), datastoreProvider.get());
  }

  public static TimetableFirstChoiceViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new TimetableFirstChoiceViewModel_Factory(appProvider, datastoreProvider);
  }

  public static TimetableFirstChoiceViewModel newInstance(Application app,
      DataStoreRepository datastore) {
    return new TimetableFirstChoiceViewModel(app, datastore);
  }
}
