/*
 * Fills the dataStore field of a SettingsMainActivity: injectMembers obtains a DataStoreRepository
 * from the stored provider at call time and passes it to the static injectDataStore, which writes
 * the field directly.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsMainActivity_MembersInjector implements MembersInjector<SettingsMainActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public SettingsMainActivity_MembersInjector(Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<SettingsMainActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new SettingsMainActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(SettingsMainActivity instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(SettingsMainActivity instance, DataStoreRepository dataStore) {
    // Writes straight to the field, so the field must be reachable from this package, and any
    // value already there is overwritten.
    instance.dataStore = dataStore;
  }
}
