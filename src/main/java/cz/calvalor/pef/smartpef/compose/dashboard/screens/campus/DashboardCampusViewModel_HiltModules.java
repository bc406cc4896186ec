/*
 * Registers DashboardCampusViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule places the view model into a multibound ViewModel map under its fully qualified
 * class name. KeyModule puts the same name into a multibound string set.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.campus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardCampusViewModel_HiltModules {
  private DashboardCampusViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This key has to equal the string KeyModule provides, since the map entry and the set entry
    // are paired by name.
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.compose.dashboard.screens.campus.DashboardCampusViewModel")
    public abstract ViewModel binds(DashboardCampusViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.compose.dashboard.screens.campus.DashboardCampusViewModel";
    }
  }
}
