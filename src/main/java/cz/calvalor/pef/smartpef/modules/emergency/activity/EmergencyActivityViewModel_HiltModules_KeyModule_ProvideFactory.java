/*
 * Supplies the KeyModule class name string to Dagger through a single shared, stateless factory
 * instance.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmergencyActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @java.lang.Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one holder instance; the nested holder class is not initialised until create first
   * touches it.
   */
  public static EmergencyActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if KeyModule.provide ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmergencyActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmergencyActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmergencyActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
