/*
 * Makes NewVacationViewModel known by its fully qualified class name. BindsModule puts the
 * instance into a String-keyed map typed as ViewModel. KeyModule adds the same name to a String
 * set.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewVacationViewModel_HiltModules {
  private NewVacationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless: Dagger supplies the binding by returning the injected view model as a
     * ViewModel. The map key matches KeyModule.provide's string.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.NewVacationViewModel")
    public abstract ViewModel binds(NewVacationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.NewVacationViewModel";
    }
  }
}
