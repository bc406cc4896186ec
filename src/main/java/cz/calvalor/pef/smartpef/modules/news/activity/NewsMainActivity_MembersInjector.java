/*
 * Injects the dataStore field of NewsMainActivity. injectMembers resolves a DataStoreRepository
 * from the provider on each call and hands it to injectDataStore, which assigns the field
 * directly.
 */
package cz.calvalor.pef.smartpef.modules.news.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsMainActivity_MembersInjector implements MembersInjector<NewsMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public NewsMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<NewsMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new NewsMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(NewsMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(NewsMainActivity instance, DataStoreRepository dataStore) {
    // A direct assignment like this needs the activity's dataStore field to be non-private and
    // reachable from this package.
    instance.dataStore = dataStore;
  }
}
