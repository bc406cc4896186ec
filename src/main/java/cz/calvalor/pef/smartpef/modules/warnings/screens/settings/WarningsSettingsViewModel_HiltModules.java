/*
 * Registers WarningsSettingsViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into a String-keyed map of ViewModel bindings. KeyModule adds the same fully qualified class
 * name to a set of keys. Both strings must stay identical.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WarningsSettingsViewModel_HiltModules {
  private WarningsSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic: the map value comes from the view model's own injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.warnings.screens.settings.WarningsSettingsViewModel")
    public abstract ViewModel binds(WarningsSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.warnings.screens.settings.WarningsSettingsViewModel";
    }
  }
}
