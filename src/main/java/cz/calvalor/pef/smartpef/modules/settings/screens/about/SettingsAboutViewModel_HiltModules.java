/*
 * Registers SettingsAboutViewModel with Dagger multibindings under its fully qualified class name:
 * BindsModule maps that string to the view model in a ViewModel map, and KeyModule adds the same
 * string to a set of keys.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsAboutViewModel_HiltModules {
  private SettingsAboutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.about.SettingsAboutViewModel")
    public abstract ViewModel binds(SettingsAboutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the @StringKey on binds().
      return "cz.calvalor.pef.smartpef.modules.settings.screens.about.SettingsAboutViewModel";
    }
  }
}
