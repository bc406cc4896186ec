/*
 * Registers AttendancePickModuleScreenViewModel under its fully qualified class name in two
 * places. BindsModule maps that name to the instance, typed as ViewModel. KeyModule adds the same
 * name to a String set.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttendancePickModuleScreenViewModel_HiltModules {
  private AttendancePickModuleScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: Dagger binds the injected view model as a ViewModel entry in a String-keyed
     * map. Its key is the same literal that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule.AttendancePickModuleScreenViewModel")
    public abstract ViewModel binds(AttendancePickModuleScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule.AttendancePickModuleScreenViewModel";
    }
  }
}
