/*
 * Registers EmergencyActivityViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the view model into a String-keyed map of ViewModel bindings, and KeyModule adds the same
 * name to a String set.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmergencyActivityViewModel_HiltModules {
  private EmergencyActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, character for character.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyActivityViewModel")
    public abstract ViewModel binds(EmergencyActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyActivityViewModel";
    }
  }
}
