/*
 * Registers DayDetailViewModel with Hilt. BindsModule maps the instance into the ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a string set.
 * Both literals must change together if the class moves.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayDetailViewModel_HiltModules {
  private DayDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and without a body; Dagger uses the signature to bind DayDetailViewModel as a
     * ViewModel map entry.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailViewModel")
    public abstract ViewModel binds(DayDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailViewModel";
    }
  }
}
