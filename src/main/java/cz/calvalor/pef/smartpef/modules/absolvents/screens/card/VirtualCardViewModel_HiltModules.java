/*
 * Registers VirtualCardViewModel with Dagger: BindsModule adds the view model to a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VirtualCardViewModel_HiltModules {
  private VirtualCardViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule returns, since both name this
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.absolvents.screens.card.VirtualCardViewModel")
    public abstract ViewModel binds(VirtualCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "cz.calvalor.pef.smartpef.modules.absolvents.screens.card.VirtualCardViewModel";
    }
  }
}
