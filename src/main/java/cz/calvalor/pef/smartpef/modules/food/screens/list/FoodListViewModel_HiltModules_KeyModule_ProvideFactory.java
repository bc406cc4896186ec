/*
 * Supplies the KeyModule name string to Dagger through one shared factory. Both get and provide
 * return KeyModule.provide() after a null check that throws if it returned null.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FoodListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FoodListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create is first called, and the JVM's class
   * initialisation makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final FoodListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
