/*
 * Registers ComposeDashboardViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the view model into a multibound map keyed by its fully qualified class name.
 * KeyModule adds the same name to a multibound set of strings.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity;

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
public final class ComposeDashboardViewModel_HiltModules {
  private ComposeDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This key repeats the string that KeyModule contributes, and the map entry and the set entry
    // are paired by that name.
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardViewModel")
    public abstract ViewModel binds(ComposeDashboardViewModel vm);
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
      return "cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardViewModel";
    }
  }
}
