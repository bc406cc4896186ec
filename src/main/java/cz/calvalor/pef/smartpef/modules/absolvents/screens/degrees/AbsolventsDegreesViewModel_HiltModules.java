/*
 * Registers AbsolventsDegreesViewModel with Dagger: BindsModule places it in a map of ViewModel
 * bindings under its fully qualified class name, while KeyModule adds the identical name to a set
 * of strings.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsDegreesViewModel_HiltModules {
  private AbsolventsDegreesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide() must remain the same text, since both
     * identify this view model class.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel")
    public abstract ViewModel binds(AbsolventsDegreesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel";
    }
  }
}
