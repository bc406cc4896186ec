/*
 * Builds NewsPersonalizationViewModel objects for Dagger from two providers: the application and
 * the news repository. get() reads both providers at call time and passes their values to
 * newInstance, which calls the constructor. create() wraps the providers into a factory.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsPersonalizationViewModel_Factory implements Factory<NewsPersonalizationViewModel> {
  // Each get() queries the providers afresh, so whether these objects are shared across view
  // models follows the providers' scopes.
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public NewsPersonalizationViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public NewsPersonalizationViewModel get() {
    return newInstance(appProvider.get(), newsRepositoryProvider.get());
  }

  public static NewsPersonalizationViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new NewsPersonalizationViewModel_Factory(appProvider, newsRepositoryProvider);
  }

  public static NewsPersonalizationViewModel newInstance(Application app,
      NewsRepository newsRepository) {
    return new NewsPersonalizationViewModel(app, newsRepository);
  }
}
