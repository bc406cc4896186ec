/*
 * Fills the dataStore field of a MapSelectionActivity. injectMembers asks the stored provider for
 * a DataStoreRepository on each call and passes it to the static injectDataStore, which assigns it
 * straight to the activity's field.
 */
package cz.calvalor.pef.smartpef.modules.map.activity;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapSelectionActivity_MembersInjector implements MembersInjector<MapSelectionActivity> {
  private final Provider<DataStoreRepository> dataStoreProvider;

  public MapSelectionActivity_MembersInjector(
      Provider<DataStoreRepository> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<MapSelectionActivity> create(
      Provider<DataStoreRepository> dataStoreProvider) {
    return new MapSelectionActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(MapSelectionActivity instance) {
    // A fresh get() runs on every injection, so whether activities share one repository depends on
    // how the provider's binding is scoped.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("cz.calvalor.pef.smartpef.modules.map.activity.MapSelectionActivity.dataStore")
  public static void injectDataStore(MapSelectionActivity instance,
      DataStoreRepository dataStore) {
    // The field is written directly, so dataStore must be visible within this package; the static
    // form also lets a caller inject a chosen repository without any provider.
    instance.dataStore = dataStore;
  }
}
