/*
 * Registers ContractDetailViewModel with Hilt's view model machinery through two modules.
 * BindsModule puts the injected view model into a map under its fully qualified class name, and
 * KeyModule adds that same name to a set of keys. The two string literals must stay identical,
 * since both name the same view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContractDetailViewModel_HiltModules {
  /**
   * Private constructor: this class only groups the nested modules and is never instantiated.
   */
  private ContractDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail.ContractDetailViewModel")
    public abstract ViewModel binds(ContractDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above character for character.
      return "cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail.ContractDetailViewModel";
    }
  }
}
