/*
 * Registers the absolvents activity view model with Hilt's view model lookup. KeyModule adds the
 * class name to a set of keys. BindsModule puts the view model into a map under the same string.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsActivityViewModel_HiltModules {
  private AbsolventsActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must match the string returned by KeyModule.provide(), or the key and the map
     * entry would point to different view models.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.activity.AbsolventsActivityViewModel")
    public abstract ViewModel binds(AbsolventsActivityViewModel vm);
  }
}
