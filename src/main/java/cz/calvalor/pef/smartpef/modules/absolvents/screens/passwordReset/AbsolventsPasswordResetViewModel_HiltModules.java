/*
 * Makes AbsolventsPasswordResetViewModel known to Hilt in two ways. BindsModule maps its class
 * name to the instance as a ViewModel, and KeyModule contributes the same name to a set of
 * strings.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsPasswordResetViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated; only its nested modules are
   * used.
   */
  private AbsolventsPasswordResetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must stay identical to the string in KeyModule.provide; changing one alone leaves
     * the map and set out of step.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset.AbsolventsPasswordResetViewModel")
    public abstract ViewModel binds(AbsolventsPasswordResetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset.AbsolventsPasswordResetViewModel";
    }
  }
}
