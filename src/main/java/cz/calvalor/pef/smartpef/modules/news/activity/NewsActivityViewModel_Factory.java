/*
 * Supplies NewsActivityViewModel instances to Dagger. Each get call pulls an Application and a
 * DataStoreRepository from the two providers and passes them to newInstance, which calls the view
 * model's constructor. create wraps the given providers in a new factory. newInstance can also be
 * called directly with arguments already resolved.
 */
package cz.calvalor.pef.smartpef.modules.news.activity;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsActivityViewModel_Factory implements Factory<NewsActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public NewsActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public NewsActivityViewModel get() {
    // Both providers are asked again on every call, so this factory keeps no instance of its own.
    return newInstance(appProvider.get(), datastoreProvider.get());
  }

  public static NewsActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new NewsActivityViewModel_Factory(appProvider, datastoreProvider);
  }

  public static NewsActivityViewModel newInstance(Application app, DataStoreRepository datastore) {
    return new NewsActivityViewModel(app, datastore);
  }
}
