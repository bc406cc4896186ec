/*
 * Registers AbsolventsLoginViewModel with Dagger: BindsModule adds it to a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule puts that same name into a set
 * of strings.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsLoginViewModel_HiltModules {
  private AbsolventsLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string in KeyModule.provide(), as both refer to this class.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.login.AbsolventsLoginViewModel")
    public abstract ViewModel binds(AbsolventsLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.login.AbsolventsLoginViewModel";
    }
  }
}
