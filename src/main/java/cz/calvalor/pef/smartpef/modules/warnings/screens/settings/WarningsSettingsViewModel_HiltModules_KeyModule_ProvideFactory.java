/*
 * Supplies KeyModule's class-name key to Dagger as a Factory<String>. create always returns one
 * shared instance. InstanceHolder defers building that instance until the first call.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarningsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarningsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final WarningsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarningsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  public static String provide() {
    // Dagger's null check turns a null return from the provides method into an immediate failure.
    return Preconditions.checkNotNullFromProvides(WarningsSettingsViewModel_HiltModules.KeyModule.provide());
  }
}
