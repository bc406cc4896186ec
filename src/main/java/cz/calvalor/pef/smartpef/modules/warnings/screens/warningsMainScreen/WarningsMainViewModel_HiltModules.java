/*
 * Registers WarningsMainViewModel with Hilt's view model lookup. BindsModule maps the class name
 * to the instance in a String-keyed ViewModel map. KeyModule adds the same name to a set of keys.
 * Both strings must match exactly.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WarningsMainViewModel_HiltModules {
  private WarningsMainViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is supplied through the view model's own injectable constructor.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.WarningsMainViewModel")
    public abstract ViewModel binds(WarningsMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.WarningsMainViewModel";
    }
  }
}
