/*
 * Exposes KeyModule's class-name key as a Factory<String>. create returns one shared instance
 * built lazily through InstanceHolder. get and provide both return KeyModule.provide's value.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WarningsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WarningsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final WarningsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WarningsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  public static String provide() {
    // A null from the provides method fails here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(WarningsMainViewModel_HiltModules.KeyModule.provide());
  }
}
