/*
 * Registers OtherAbsolventDetailViewModel with Dagger: BindsModule maps its fully qualified class
 * name to the view model in a map of ViewModel bindings, and KeyModule contributes the same name
 * to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtherAbsolventDetailViewModel_HiltModules {
  private OtherAbsolventDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide() character for character,
     * since both identify this class.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.OtherAbsolventDetailViewModel")
    public abstract ViewModel binds(OtherAbsolventDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.OtherAbsolventDetailViewModel";
    }
  }
}
