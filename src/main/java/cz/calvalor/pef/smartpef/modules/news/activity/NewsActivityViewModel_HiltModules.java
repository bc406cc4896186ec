/*
 * Registers NewsActivityViewModel with Hilt's view model support. BindsModule puts the view model
 * into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.news.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsActivityViewModel_HiltModules {
  /**
   * Serves only as a holder for the nested modules and cannot be instantiated.
   */
  private NewsActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.activity.NewsActivityViewModel")
    public abstract ViewModel binds(NewsActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.news.activity.NewsActivityViewModel";
    }
  }
}
