/*
 * Registers SupportScreenViewModel with Dagger multibindings. BindsModule places it in a map of
 * ViewModel bindings under its fully qualified class name. KeyModule adds that same name to a set
 * of strings.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportScreenViewModel_HiltModules {
  private SupportScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.support.SupportScreenViewModel")
    public abstract ViewModel binds(SupportScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey literal above, so renaming or moving the class
      // requires changing both strings.
      return "cz.calvalor.pef.smartpef.modules.settings.screens.support.SupportScreenViewModel";
    }
  }
}
