/*
 * Registers NewsMainViewModel with Hilt. BindsModule places it into a ViewModel map keyed by its
 * class name, and KeyModule adds the same name to a set of strings. Both literals must stay in
 * step.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsMainViewModel_HiltModules {
  private NewsMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string includes the newMainScreen package, so moving the class means updating this
     * key and the KeyModule string together.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsMainViewModel")
    public abstract ViewModel binds(NewsMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character.
      return "cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.NewsMainViewModel";
    }
  }
}
