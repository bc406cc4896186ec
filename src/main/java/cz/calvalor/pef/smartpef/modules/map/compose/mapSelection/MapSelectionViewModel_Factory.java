package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapSelectionViewModel_Factory implements Factory<MapSelectionViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MapRepository> mapRemoteRepositoryProvider;

  public MapSelectionViewModel_Factory(Provider<Application> appProvider,
      Provider<MapRepository> mapRemoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.mapRemoteRepositoryProvider = mapRemoteRepositoryProvider;
  }

  @Override
  public MapSelectionViewModel get() {
    return newInstance(appProvider.get(), mapRemoteRepositoryProvider.get());
  }

  public static MapSelectionViewModel_Factory create(Provider<Application> appProvider,
      Provider<MapRepository> mapRemoteRepositoryProvider) {
    return new MapSelectionViewModel_Factory(appProvider, mapRemoteRepositoryProvider);
  }

  public static MapSelectionViewModel newInstance(Application app,
      MapRepository mapRemoteRepository) {
    return new MapSelectionViewModel(app, mapRemoteRepository);
  }
}
