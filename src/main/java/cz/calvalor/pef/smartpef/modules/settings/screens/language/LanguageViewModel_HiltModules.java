/*
 * Lists LanguageViewModel for Hilt. KeyModule adds its fully qualified name to a set of strings,
 * and BindsModule places the injected instance into a ViewModel map under the identical key.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.language;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.settings.screens.language.LanguageViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.language.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel vm);
  }
}
