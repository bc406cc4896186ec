/*
 * Supplies the SettingsAboutViewModel key string to Dagger by calling KeyModule.provide() and
 * throwing if it returns null. With no state to hold, create() returns a single instance from
 * InstanceHolder that is initialized lazily, and get() defers to the static provide().
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsAboutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsAboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsAboutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsAboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsAboutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
