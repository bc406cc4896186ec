/*
 * Registers SettingsViewModel for Hilt ViewModel injection. BindsModule maps its fully qualified
 * class name to the instance, and KeyModule adds that same name to the key set.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the StringKey above, so renaming or moving the class means
      // changing both strings.
      return "cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel";
    }
  }
}
