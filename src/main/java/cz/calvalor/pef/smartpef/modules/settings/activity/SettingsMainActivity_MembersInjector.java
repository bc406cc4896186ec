/*
 * Fills the injected dataStore field of a SettingsMainActivity from a stored DataStoreRepository
 * provider. injectMembers() asks the provider once per call and passes the result to
 * injectDataStore(), which assigns the field directly. The field therefore cannot be private, and
 * the activity has to be injected before it reads dataStore.
 */
package cz.calvalor.pef.smartpef.modules.settings.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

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

  public static void injectDataStore(SettingsMainActivity instance,
      DataStoreRepository dataStore) {
    instance.dataStore = dataStore;
  }
}
