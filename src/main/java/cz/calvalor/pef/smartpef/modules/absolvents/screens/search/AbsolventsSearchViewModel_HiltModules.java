/*
 * Registers AbsolventsSearchViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by its class name, and KeyModule adds that same
 * name to a string set.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsSearchViewModel_HiltModules {
  private AbsolventsSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide are identical, so change them
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.search.AbsolventsSearchViewModel")
    public abstract ViewModel binds(AbsolventsSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.search.AbsolventsSearchViewModel";
    }
  }
}
