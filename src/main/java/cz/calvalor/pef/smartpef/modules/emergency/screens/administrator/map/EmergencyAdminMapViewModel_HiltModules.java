/*
 * Registers EmergencyAdminMapViewModel with Hilt. BindsModule places it in a ViewModel map keyed
 * by its fully qualified class name, and KeyModule adds that name to a String set.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmergencyAdminMapViewModel_HiltModules {
  private EmergencyAdminMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule's returned string exactly, or the map entry and the set entry
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map.EmergencyAdminMapViewModel")
    public abstract ViewModel binds(EmergencyAdminMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map.EmergencyAdminMapViewModel";
    }
  }
}
