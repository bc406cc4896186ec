/*
 * Builds AppearanceViewModel instances for Dagger. The two stored providers supply an Application
 * and a DataStoreRepository, and get() resolves both and passes them to newInstance, which calls
 * the constructor. create() is the static way to wire the factory. newInstance() lets a caller
 * that already holds both dependencies skip the providers.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppearanceViewModel_Factory implements Factory<AppearanceViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AppearanceViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AppearanceViewModel get() {
    return newInstance(appProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static AppearanceViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AppearanceViewModel_Factory(appProvider, dataStoreRepositoryProvider);
  }

  public static AppearanceViewModel newInstance(Application app,
      DataStoreRepository dataStoreRepository) {
    return new AppearanceViewModel(app, dataStoreRepository);
  }
}
