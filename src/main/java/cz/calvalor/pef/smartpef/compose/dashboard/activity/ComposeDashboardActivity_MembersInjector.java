/*
 * Fills the dataStore field of a ComposeDashboardActivity with a DataStoreRepository from the
 * dependency graph. The graph builds one injector through create and then calls injectMembers on
 * each activity. The static injectDataStore does the actual assignment and can also be called
 * directly with a repository.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeDashboardActivity_MembersInjector implements MembersInjector<ComposeDashboardActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public ComposeDashboardActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ComposeDashboardActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new ComposeDashboardActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ComposeDashboardActivity instance) {
    // The provider is asked again on every injection, so each activity gets whatever instance the
    // provider's binding hands out.
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(ComposeDashboardActivity instance,
      DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
