/*
 * Builds WarningsActivityViewModel instances from an Application and a DataStoreRepository. The
 * constructor or create() captures two providers. Each get() pulls one value from each provider
 * and passes them to newInstance. newInstance is the only place the view model constructor is
 * called, so any change to that constructor's parameters must be mirrored there and in the
 * provider fields.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningsActivityViewModel_Factory implements Factory<WarningsActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public WarningsActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public WarningsActivityViewModel get() {
    // The argument order, app first and datastore second, follows the constructor, and every call
    // builds a new view model.
    return newInstance(appProvider.get(), datastoreProvider.get());
  }

  public static WarningsActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new WarningsActivityViewModel_Factory(appProvider, datastoreProvider);
  }

  public static WarningsActivityViewModel newInstance(Application app,
      DataStoreRepository datastore) {
    return new WarningsActivityViewModel(app, datastore);
  }
}
