/*
 * Registers FoodDetailViewModel with Hilt's view model lookup through two Dagger modules keyed by
 * one class-name string.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FoodDetailViewModel_HiltModules {
  private FoodDetailViewModel_HiltModules() {
  }

  /**
   * Contributes the view model's fully qualified class name to a multibound set of strings.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.food.screens.detail.FoodDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a string-keyed ViewModel map. It uses the same class-name string
     * that KeyModule contributes.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.food.screens.detail.FoodDetailViewModel")
    public abstract ViewModel binds(FoodDetailViewModel vm);
  }
}
