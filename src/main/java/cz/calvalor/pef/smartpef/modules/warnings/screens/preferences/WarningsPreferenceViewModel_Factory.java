/*
 * Creates WarningsPreferenceViewModel instances from three dependencies: the Application, a
 * WarningsRepository and a DataStoreRepository. The providers are captured once, through the
 * constructor or create(), and are not called until get(). get() fetches one value from each
 * provider and hands them to newInstance. newInstance is the single call site of the view model
 * constructor, so its parameter order (app, warningsRepository, datastore) must follow that
 * constructor.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningsPreferenceViewModel_Factory implements Factory<WarningsPreferenceViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<WarningsRepository> warningsRepositoryProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public WarningsPreferenceViewModel_Factory(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.warningsRepositoryProvider = warningsRepositoryProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public WarningsPreferenceViewModel get() {
    // The providers are read in field order on every call, and a new view model object is made
    // each time.
    return newInstance(appProvider.get(), warningsRepositoryProvider.get(), datastoreProvider.get());
  }

  public static WarningsPreferenceViewModel_Factory create(Provider<Application> appProvider,
      Provider<WarningsRepository> warningsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new WarningsPreferenceViewModel_Factory(appProvider, warningsRepositoryProvider, datastoreProvider);
  }

  public static WarningsPreferenceViewModel newInstance(Application app,
      WarningsRepository warningsRepository, DataStoreRepository datastore) {
    return new WarningsPreferenceViewModel(app, warningsRepository, datastore);
  }
}
