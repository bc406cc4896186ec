/*
 * Builds NewsSettingsViewModel objects for Dagger from three providers: the application, the news
 * repository and the study module's authentication repository. get() pulls one value from each
 * provider per call and hands them to newInstance, which calls the constructor. create() wraps the
 * providers into a factory, and newInstance serves callers that already hold the values.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsSettingsViewModel_Factory implements Factory<NewsSettingsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  // Each get() asks this provider and the others again, so whether the same objects come back
  // depends on their scopes.
  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  public NewsSettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NewsSettingsViewModel get() {
    // Argument order must follow the constructor: application, news repository, auth repository.
    return newInstance(appProvider.get(), newsRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static NewsSettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new NewsSettingsViewModel_Factory(appProvider, newsRepositoryProvider, authRepositoryProvider);
  }

  public static NewsSettingsViewModel newInstance(Application app, NewsRepository newsRepository,
      StudyAuthRemoteRepositoryImpl authRepository) {
    return new NewsSettingsViewModel(app, newsRepository, authRepository);
  }
}
