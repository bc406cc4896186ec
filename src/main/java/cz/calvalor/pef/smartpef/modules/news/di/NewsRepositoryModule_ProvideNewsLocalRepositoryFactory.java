/*
 * Supplies a NewsLocalRepositoryImpl: get() fetches a NewsDao from its provider and hands it to
 * NewsRepositoryModule.INSTANCE.provideNewsLocalRepository. The static provideNewsLocalRepository
 * holds the real work, so it can also be called with a DAO directly, skipping the provider.
 */
package cz.calvalor.pef.smartpef.modules.news.di;

import cz.calvalor.pef.smartpef.modules.news.database.NewsDao;
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsRepositoryModule_ProvideNewsLocalRepositoryFactory implements Factory<NewsLocalRepositoryImpl> {
  private final Provider<NewsDao> newsDaoProvider;

  public NewsRepositoryModule_ProvideNewsLocalRepositoryFactory(
      Provider<NewsDao> newsDaoProvider) {
    this.newsDaoProvider = newsDaoProvider;
  }

  @Override
  public NewsLocalRepositoryImpl get() {
    // Nothing is cached here; every call resolves the DAO provider and runs the module method once
    // more.
    return provideNewsLocalRepository(newsDaoProvider.get());
  }

  public static NewsRepositoryModule_ProvideNewsLocalRepositoryFactory create(
      Provider<NewsDao> newsDaoProvider) {
    return new NewsRepositoryModule_ProvideNewsLocalRepositoryFactory(newsDaoProvider);
  }

  public static NewsLocalRepositoryImpl provideNewsLocalRepository(NewsDao newsDao) {
    // checkNotNullFromProvides turns a null from the module method into an exception at this
    // point.
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideNewsLocalRepository(newsDao));
  }
}
