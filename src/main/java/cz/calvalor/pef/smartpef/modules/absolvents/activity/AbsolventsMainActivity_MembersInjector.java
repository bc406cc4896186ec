/*
 * Fills the dataStore field of AbsolventsMainActivity. The injector keeps a provider of
 * DataStoreRepository, and injectMembers takes a value from it on each call and hands it to
 * injectDataStore. The static injectDataStore assigns the field directly, and it can also be
 * called on its own with a ready repository.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbsolventsMainActivity_MembersInjector implements MembersInjector<AbsolventsMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public AbsolventsMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<AbsolventsMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new AbsolventsMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(AbsolventsMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(AbsolventsMainActivity instance,
      DataStoreRepository dataStore) {
    // Plain field assignment, so dataStore must be visible from this package. Any previous value
    // is overwritten.
    instance.dataStore = dataStore;
  }
}
