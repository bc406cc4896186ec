/*
 * Fills the dataStore field of a NewFoodMainActivity with a DataStoreRepository taken from a
 * provider.
 */
package cz.calvalor.pef.smartpef.modules.food.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFoodMainActivity_MembersInjector implements MembersInjector<NewFoodMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public NewFoodMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<NewFoodMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new NewFoodMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(NewFoodMainActivity instance) {
    // Each injectMembers call requests a value from the provider again.
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Assigns the field directly, so dataStore must be visible from this package. Any earlier value
   * is overwritten.
   */
  public static void injectDataStore(NewFoodMainActivity instance, DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
