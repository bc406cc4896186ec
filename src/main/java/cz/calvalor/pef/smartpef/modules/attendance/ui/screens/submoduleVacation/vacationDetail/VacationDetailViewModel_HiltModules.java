/*
 * Registers VacationDetailViewModel by its fully qualified class name. BindsModule maps that name
 * to the instance as a ViewModel. KeyModule adds the identical name to a String set.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VacationDetailViewModel_HiltModules {
  private VacationDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bodiless: Dagger binds the injected view model into the String-keyed ViewModel map. Its key
     * is the same literal that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.VacationDetailViewModel")
    public abstract ViewModel binds(VacationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.VacationDetailViewModel";
    }
  }
}
