/*
 * Builds SupportScreenViewModel objects for Dagger from an application provider and a data store
 * repository provider. get() resolves both on every call and passes them to newInstance, which
 * calls the constructor with the application first. create() offers a static route to the same
 * constructor.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportScreenViewModel_Factory implements Factory<SupportScreenViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SupportScreenViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public SupportScreenViewModel get() {
    // Resolving both providers on each call means instance sharing depends on how they are scoped.
    return newInstance(appProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static SupportScreenViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SupportScreenViewModel_Factory(appProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets code that already holds the two resolved objects build the view model without any
   * provider.
   */
  public static SupportScreenViewModel newInstance(Application app,
      DataStoreRepository dataStoreRepository) {
    return new SupportScreenViewModel(app, dataStoreRepository);
  }
}
