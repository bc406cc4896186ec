/*
 * Registers NewsSettingsViewModel with Hilt. BindsModule binds it into a ViewModel map keyed by a
 * string, and KeyModule puts a string into a set.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsSettingsViewModel_HiltModules {
  private NewsSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule.provide() both use the fully qualified class name, so they must
     * change together.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.settings.NewsSettingsViewModel")
    public abstract ViewModel binds(NewsSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.news.screens.settings.NewsSettingsViewModel";
    }
  }
}
