/*
 * Supplies the remote NewsRepository: get() resolves a NewsApi from its provider and passes it to
 * NewsRepositoryModule.INSTANCE.provideNewsRemoteRepository. The static create and
 * provideNewsRemoteRepository let callers wire the factory or call the module method with an API
 * they already hold.
 */
package cz.calvalor.pef.smartpef.modules.news.di;

import cz.calvalor.pef.smartpef.modules.news.communication.NewsApi;
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsRepositoryModule_ProvideNewsRemoteRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<NewsApi> newsApiProvider;

  public NewsRepositoryModule_ProvideNewsRemoteRepositoryFactory(
      Provider<NewsApi> newsApiProvider) {
    this.newsApiProvider = newsApiProvider;
  }

  @Override
  public NewsRepository get() {
    // Each call resolves the NewsApi again; the factory keeps no state beyond the provider itself.
    return provideNewsRemoteRepository(newsApiProvider.get());
  }

  public static NewsRepositoryModule_ProvideNewsRemoteRepositoryFactory create(
      Provider<NewsApi> newsApiProvider) {
    return new NewsRepositoryModule_ProvideNewsRemoteRepositoryFactory(newsApiProvider);
  }

  public static NewsRepository provideNewsRemoteRepository(NewsApi newsApi) {
    // A null repository from the module fails here with an exception rather than being injected.
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideNewsRemoteRepository(newsApi));
  }
}
