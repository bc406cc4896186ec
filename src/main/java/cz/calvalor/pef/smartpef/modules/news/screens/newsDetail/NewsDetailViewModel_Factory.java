/*
 * Builds NewsDetailViewModel objects for Dagger. The instance keeps one Provider per constructor
 * argument. Each get() asks every provider for a value at that moment and hands the three values
 * to newInstance, which calls the constructor. create() wraps the providers into a factory, while
 * newInstance serves callers that already hold the dependencies.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  // Providers are asked again on every get(), so whether the application and repositories are
  // shared between view models depends on each provider's own scope.
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<NewsLocalRepositoryImpl> localRepositoryProvider;

  public NewsDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsLocalRepositoryImpl> localRepositoryProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    // Argument order matches the constructor: application, remote news repository, local
    // repository.
    return newInstance(appProvider.get(), newsRepositoryProvider.get(), localRepositoryProvider.get());
  }

  public static NewsDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<NewsLocalRepositoryImpl> localRepositoryProvider) {
    return new NewsDetailViewModel_Factory(appProvider, newsRepositoryProvider, localRepositoryProvider);
  }

  public static NewsDetailViewModel newInstance(Application app, NewsRepository newsRepository,
      NewsLocalRepositoryImpl localRepository) {
    return new NewsDetailViewModel(app, newsRepository, localRepository);
  }
}
