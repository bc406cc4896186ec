/*
 * Makes DashboardActivityViewModel available to Hilt's ViewModel creation through two Dagger
 * modules. BindsModule binds the view model into a multibound map of ViewModel under its fully
 * qualified class name. KeyModule contributes that same name to a multibound set of strings.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.components.categori;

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
public final class DashboardActivityViewModel_HiltModules {
  private DashboardActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The string key must stay identical to the one KeyModule returns, because the two entries are
    // matched by this name.
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.compose.dashboard.components.categori.DashboardActivityViewModel")
    public abstract ViewModel binds(DashboardActivityViewModel vm);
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
      return "cz.calvalor.pef.smartpef.compose.dashboard.components.categori.DashboardActivityViewModel";
    }
  }
}
