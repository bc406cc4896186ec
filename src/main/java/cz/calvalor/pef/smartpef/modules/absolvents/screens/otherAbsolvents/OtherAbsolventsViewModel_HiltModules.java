/*
 * Registers OtherAbsolventsViewModel with Hilt through two modules. BindsModule puts it into a
 * ViewModel map, and KeyModule adds its class name to a string set.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtherAbsolventsViewModel_HiltModules {
  private OtherAbsolventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same fully qualified class name that KeyModule.provide returns, so moving
     * or renaming the class means updating both strings together.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.OtherAbsolventsViewModel")
    public abstract ViewModel binds(OtherAbsolventsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.OtherAbsolventsViewModel";
    }
  }
}
