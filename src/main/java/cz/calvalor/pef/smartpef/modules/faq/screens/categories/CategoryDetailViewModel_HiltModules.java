/*
 * Registers CategoryDetailViewModel with Hilt's view model support under its fully qualified class
 * name. BindsModule puts the view model into a map of ViewModel keyed by that string, and
 * KeyModule adds the same string to a set of keys. The two literals are identical, which is what
 * ties the set entry to the map entry.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.categories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryDetailViewModel_HiltModules {
  private CategoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.faq.screens.categories.CategoryDetailViewModel")
    public abstract ViewModel binds(CategoryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.faq.screens.categories.CategoryDetailViewModel";
    }
  }
}
