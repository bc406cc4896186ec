/*
 * Registers SendReportViewModel with Dagger multibindings under its fully qualified class name:
 * BindsModule puts it into a ViewModel map keyed by that string, and KeyModule adds the same
 * string to a set of keys.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendReportViewModel_HiltModules {
  private SendReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportViewModel")
    public abstract ViewModel binds(SendReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on binds() so that both entries name the same view model.
      return "cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportViewModel";
    }
  }
}
