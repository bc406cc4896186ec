/*
 * Supplies a NewsDao to the Dagger graph: each get() call pulls an AppDatabase from its provider
 * and passes it to NewsRepositoryModule.INSTANCE.provideNewsDao. A null from that module method
 * ends in an exception from checkNotNullFromProvides instead of reaching callers.
 */
package cz.calvalor.pef.smartpef.modules.news.di;

import cz.calvalor.pef.smartpef.data.database.AppDatabase;
import cz.calvalor.pef.smartpef.modules.news.database.NewsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsRepositoryModule_ProvideNewsDaoFactory implements Factory<NewsDao> {
  private final Provider<AppDatabase> databaseProvider;

  public NewsRepositoryModule_ProvideNewsDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NewsDao get() {
    // Holds no instance of its own, so each call asks the provider again and builds the DAO anew
    // through the module.
    return provideNewsDao(databaseProvider.get());
  }

  public static NewsRepositoryModule_ProvideNewsDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new NewsRepositoryModule_ProvideNewsDaoFactory(databaseProvider);
  }

  public static NewsDao provideNewsDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(NewsRepositoryModule.INSTANCE.provideNewsDao(database));
  }
}
