/*
 * Serves the map view model's KeyModule name as a Dagger String factory through a single stateless
 * instance.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmergencyAdminMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @java.lang.Override
  public String get() {
    return provide();
  }

  public static EmergencyAdminMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmergencyAdminMapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating that instance until create first touches it, and class
   * initialisation makes sure it happens only once.
   */
  private static final class InstanceHolder {
    private static final EmergencyAdminMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmergencyAdminMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
