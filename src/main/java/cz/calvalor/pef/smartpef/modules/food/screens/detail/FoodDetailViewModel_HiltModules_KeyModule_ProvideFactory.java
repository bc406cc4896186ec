/*
 * Supplies the FoodDetailViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide().
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory is stateless, so one holder-created instance is shared by all callers.
   */
  public static FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provide method yields null rather than returning it.
    return Preconditions.checkNotNullFromProvides(FoodDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
