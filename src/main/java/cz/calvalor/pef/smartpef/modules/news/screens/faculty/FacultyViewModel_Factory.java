/*
 * Builds FacultyViewModel instances from providers of the application, the news repository and the
 * data store repository. get() resolves each provider and forwards the values to newInstance,
 * which calls the view model's constructor directly. create only wraps the three providers. The
 * class keeps no state between calls.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacultyViewModel_Factory implements Factory<FacultyViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  public FacultyViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public FacultyViewModel get() {
    // The three providers are resolved in constructor order on every call, so each call yields a
    // new FacultyViewModel.
    return newInstance(appProvider.get(), newsRepositoryProvider.get(), datastoreProvider.get());
  }

  public static FacultyViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider) {
    return new FacultyViewModel_Factory(appProvider, newsRepositoryProvider, datastoreProvider);
  }

  public static FacultyViewModel newInstance(Application app, NewsRepository newsRepository,
      DataStoreRepository datastore) {
    // No null check is done on the arguments here; they reach the constructor unchanged.
    return new FacultyViewModel(app, newsRepository, datastore);
  }
}
