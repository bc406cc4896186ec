/*
 * Registers AppearanceViewModel with Hilt through two Dagger multibindings. KeyModule adds the
 * fully qualified class name to a set of string keys, and BindsModule puts the injected instance
 * into a ViewModel map under that same string.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppearanceViewModel_HiltModules {
  private AppearanceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.settings.screens.appearance.AppearanceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match KeyModule's returned string exactly, or the set entry and the map
     * entry no longer pair up.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.appearance.AppearanceViewModel")
    public abstract ViewModel binds(AppearanceViewModel vm);
  }
}
