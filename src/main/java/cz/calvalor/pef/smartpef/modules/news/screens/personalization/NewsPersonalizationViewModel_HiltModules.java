/*
 * Registers NewsPersonalizationViewModel with Hilt. BindsModule binds the view model into a
 * string-keyed ViewModel map, and KeyModule adds a string into a set. Both modules use the class's
 * fully qualified name.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsPersonalizationViewModel_HiltModules {
  private NewsPersonalizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Changing this key without changing KeyModule.provide() leaves the map entry and the set
     * entry naming different strings.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.personalization.NewsPersonalizationViewModel")
    public abstract ViewModel binds(NewsPersonalizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.news.screens.personalization.NewsPersonalizationViewModel";
    }
  }
}
