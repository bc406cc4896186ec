/*
 * Registers NewsDetailViewModel with Hilt through two modules. BindsModule places the view model
 * in a map of ViewModel keyed by a string, and KeyModule contributes a string to a set.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsDetailViewModel_HiltModules {
  private NewsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same fully qualified class name that KeyModule.provide() returns, which ties
     * the map entry and the set entry to one class.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.NewsDetailViewModel")
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.NewsDetailViewModel";
    }
  }
}
