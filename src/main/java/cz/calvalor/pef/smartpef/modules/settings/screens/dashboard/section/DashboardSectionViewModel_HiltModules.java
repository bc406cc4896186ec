/*
 * Registers DashboardSectionViewModel with Hilt. KeyModule contributes its fully qualified class
 * name to a string set, and BindsModule binds the injected instance into a ViewModel map keyed by
 * the same name.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardSectionViewModel_HiltModules {
  private DashboardSectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section.DashboardSectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section.DashboardSectionViewModel")
    public abstract ViewModel binds(DashboardSectionViewModel vm);
  }
}
