/*
 * Builds NewsMainViewModel instances from providers of the application, the remote NewsRepository
 * and the NewsLocalRepositoryImpl. Each get() resolves all three providers and passes them to
 * newInstance, which runs the constructor. Unlike the audience and faculty factories, the third
 * dependency here is the local repository rather than the data store.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsMainViewModel_Factory implements Factory<NewsMainViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<NewsLocalRepositoryImpl> localRepositoryProvider;

  public NewsMainViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsLocalRepositoryImpl> localRepositoryProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public NewsMainViewModel get() {
    // Providers are resolved in argument order, app, remote repository, then local repository, and
    // a new view model results from each call.
    return newInstance(appProvider.get(), newsRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static NewsMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsLocalRepositoryImpl> localRepositoryProvider) {
    return new NewsMainViewModel_Factory(appProvider, newsRepositoryProvider, localRepositoryProvider);
  }

  public static NewsMainViewModel newInstance(Application app, NewsRepository newsRepository,
      NewsLocalRepositoryImpl localRepository) {
    // Arguments go to the constructor as they are, with no null check.
    return new NewsMainViewModel(app, newsRepository, localRepository);
  }
}
