/*
 * Registers FoodListViewModel with Hilt's ViewModel injection. BindsModule puts the instance into
 * a map keyed by the class name, and KeyModule adds the same name to a set of keys.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FoodListViewModel_HiltModules {
  private FoodListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel")
    public abstract ViewModel binds(FoodListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule character for character, or the key set and the
      // map entry no longer line up.
      return "cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel";
    }
  }
}
