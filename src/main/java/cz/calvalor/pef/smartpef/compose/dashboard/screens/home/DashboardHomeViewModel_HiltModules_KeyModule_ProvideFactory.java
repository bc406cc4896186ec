/*
 * Supplies the DashboardHomeViewModel key string from KeyModule to the Dagger graph. The holder
 * class gives every create call the same factory, built on first use. Both get and provide return
 * the module's string.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DashboardHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
