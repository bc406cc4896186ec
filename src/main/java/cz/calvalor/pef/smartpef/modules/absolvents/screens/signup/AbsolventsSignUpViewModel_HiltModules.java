/*
 * Registers AbsolventsSignUpViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the instance under its class name, and KeyModule contributes that same name to
 * a string set.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsolventsSignUpViewModel_HiltModules {
  private AbsolventsSignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string returned by KeyModule.provide, so edit both
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpViewModel")
    public abstract ViewModel binds(AbsolventsSignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpViewModel";
    }
  }
}
