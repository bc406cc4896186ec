/*
 * Registers SettingsMainViewModel with Hilt. KeyModule adds its qualified class name to a string
 * set, while BindsModule binds the injected instance into a ViewModel map under that name.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsMainViewModel_HiltModules {
  private SettingsMainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsMainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule's returned string are the same literal, so changing one without
     * the other breaks the pairing.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsMainViewModel")
    public abstract ViewModel binds(SettingsMainViewModel vm);
  }
}
