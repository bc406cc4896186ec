/*
 * Exposes the class-name string from KeyModule.provide() as a Factory with one shared instance.
 * get() and the static provide() both end in the module call, wrapped in a null check that throws
 * if the module returns null.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarningsActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarningsActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WarningsActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final WarningsActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarningsActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
