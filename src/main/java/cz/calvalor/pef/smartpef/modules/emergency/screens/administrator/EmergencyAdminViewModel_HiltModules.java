/*
 * Registers EmergencyAdminViewModel with Hilt. BindsModule enters the view model in a String-keyed
 * ViewModel map, and KeyModule adds the same fully qualified class name to a String set.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmergencyAdminViewModel_HiltModules {
  private EmergencyAdminViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string KeyModule adds, and the instance itself comes from the
     * EmergencyAdminViewModel binding.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.EmergencyAdminViewModel")
    public abstract ViewModel binds(EmergencyAdminViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.EmergencyAdminViewModel";
    }
  }
}
