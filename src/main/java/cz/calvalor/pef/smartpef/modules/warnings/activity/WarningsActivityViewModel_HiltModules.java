/*
 * Registers WarningsActivityViewModel under its fully qualified class name in two places.
 * BindsModule puts the view model into a String-keyed map of ViewModel. KeyModule adds the same
 * name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WarningsActivityViewModel_HiltModules {
  private WarningsActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsActivityViewModel")
    public abstract ViewModel binds(WarningsActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character. Both are literals, so
      // renaming or moving the class means editing both.
      return "cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsActivityViewModel";
    }
  }
}
