package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.internal.DaggerGenerated;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import javax.annotation.processing.Generated;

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
public final class MapSelectionViewModel_HiltModules {
  private MapSelectionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  @OriginatingElement(
      topLevelClass = MapSelectionViewModel.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MapSelectionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  @OriginatingElement(
      topLevelClass = MapSelectionViewModel.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.map.compose.mapSelection.MapSelectionViewModel";
    }
  }
}
