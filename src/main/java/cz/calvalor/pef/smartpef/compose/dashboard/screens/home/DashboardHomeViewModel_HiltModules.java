/*
 * Registers DashboardHomeViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule binds the view model into a multibound ViewModel map under its fully qualified class
 * name. KeyModule adds the identical name to a multibound string set.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.home;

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
public final class DashboardHomeViewModel_HiltModules {
  private DashboardHomeViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The key duplicates the string KeyModule returns, and the two entries are paired by that
    // exact name.
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.compose.dashboard.screens.home.DashboardHomeViewModel")
    public abstract ViewModel binds(DashboardHomeViewModel vm);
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
      return "cz.calvalor.pef.smartpef.compose.dashboard.screens.home.DashboardHomeViewModel";
    }
  }
}
