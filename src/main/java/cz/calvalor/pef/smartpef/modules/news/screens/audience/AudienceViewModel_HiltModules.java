/*
 * Registers AudienceViewModel with Hilt in two parts. BindsModule puts the injected view model
 * into a map of ViewModel keyed by its class name. KeyModule adds that same name to a set of keys.
 * Both strings must stay identical for the map entry and the key to match.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AudienceViewModel_HiltModules {
  private AudienceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name as a string, not the class itself.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.audience.AudienceViewModel")
    public abstract ViewModel binds(AudienceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly.
      return "cz.calvalor.pef.smartpef.modules.news.screens.audience.AudienceViewModel";
    }
  }
}
