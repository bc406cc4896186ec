/*
 * Gives the admin view model's KeyModule name to Dagger as a String factory, shared through one
 * lazily created instance.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmergencyAdminViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @java.lang.Override
  public String get() {
    return provide();
  }

  public static EmergencyAdminViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls KeyModule.provide and throws if it returns null, so users of the set never receive a
   * null entry.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmergencyAdminViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmergencyAdminViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmergencyAdminViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
