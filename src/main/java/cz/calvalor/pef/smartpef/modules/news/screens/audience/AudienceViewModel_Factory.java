/*
 * Builds AudienceViewModel instances from three providers, for the application, the news
 * repository and the data store repository. get() resolves all three and passes them to
 * newInstance, which calls the view model's constructor. create wraps the providers in a factory,
 * and newInstance can be used on its own when the dependencies are already in hand.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudienceViewModel_Factory implements Factory<AudienceViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public AudienceViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public AudienceViewModel get() {
    // The providers are resolved in the constructor's argument order, app then repository then
    // data store, and a fresh view model is made on every call.
    return newInstance(appProvider.get(), newsRepositoryProvider.get(), datastoreProvider.get());
  }

  public static AudienceViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new AudienceViewModel_Factory(appProvider, newsRepositoryProvider, datastoreProvider);
  }

  /**
   * Unlike the module-backed factories, no null check is applied here; the constructor receives
   * the arguments as given.
   */
  public static AudienceViewModel newInstance(Application app, NewsRepository newsRepository,
      DataStoreRepository datastore) {
    return new AudienceViewModel(app, newsRepository, datastore);
  }
}
