/*
 * Wraps KeyModule.provide() for Dagger as a Factory of String. create() always returns one shared
 * factory, and the key is checked for null before it is handed out.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The returned literal is never null, so this check never throws here.
    return Preconditions.checkNotNullFromProvides(SettingsMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
