/*
 * Registers ListOfTemplatesViewModel with the injection graph. BindsModule maps the view model as
 * a ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ListOfTemplatesViewModel_HiltModules {
  private ListOfTemplatesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates.ListOfTemplatesViewModel")
    public abstract ViewModel binds(ListOfTemplatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates.ListOfTemplatesViewModel";
    }
  }
}
