/*
 * Registers TemplateDetailViewModel for Hilt's view model lookup. BindsModule puts the view model
 * into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings. The two strings must stay identical so that a key in the set finds its
 * entry in the map.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplateDetailViewModel_HiltModules {
  private TemplateDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail.TemplateDetailViewModel")
    public abstract ViewModel binds(TemplateDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail.TemplateDetailViewModel";
    }
  }
}
