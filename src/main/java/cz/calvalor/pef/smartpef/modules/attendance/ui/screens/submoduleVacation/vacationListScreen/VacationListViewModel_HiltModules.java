/*
 * Registers VacationListViewModel with Hilt's view model bindings. BindsModule adds the instance
 * to a map of ViewModel, keyed by the class's fully qualified name. KeyModule adds that same name
 * to a set of strings. The two string literals are identical, so if the class is renamed or moved,
 * both must be edited together.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VacationListViewModel_HiltModules {
  private VacationListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract and has no body. Dagger reads the declaration to bind
     * VacationListViewModel as a ViewModel entry in the map.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.VacationListViewModel")
    public abstract ViewModel binds(VacationListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.VacationListViewModel";
    }
  }
}
