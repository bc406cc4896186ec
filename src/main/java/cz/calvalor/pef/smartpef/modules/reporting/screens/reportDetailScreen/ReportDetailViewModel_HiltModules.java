/*
 * Registers ReportDetailViewModel for lookup by its fully qualified class name. BindsModule places
 * the instance into a map of ViewModel under that name, and KeyModule adds the same name to a set
 * of strings.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportDetailViewModel_HiltModules {
  private ReportDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key repeats the literal returned by KeyModule.provide. Both must change together,
     * or the map and the set disagree.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen.ReportDetailViewModel")
    public abstract ViewModel binds(ReportDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen.ReportDetailViewModel";
    }
  }
}
