/*
 * Hooks FAQMainViewModel into Hilt's view model support: BindsModule adds the view model to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a string set. The two literals are identical, so the set entry names the map entry.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FAQMainViewModel_HiltModules {
  private FAQMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.faq.screens.main.FAQMainViewModel")
    public abstract ViewModel binds(FAQMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.faq.screens.main.FAQMainViewModel";
    }
  }
}
