/*
 * Registers ProfileViewModel with Dagger multibindings. BindsModule adds it to a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey literal exactly; a class rename or move means updating both
      // strings.
      return "cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileViewModel";
    }
  }
}
