/*
 * Exposes the class-name string from KeyModule.provide() as a Factory backed by one lazily built
 * instance. get() and the static provide() return the same value after a null check that throws if
 * the module returns null.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarningsPreferenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarningsPreferenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WarningsPreferenceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This nested holder delays building INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final WarningsPreferenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarningsPreferenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
