/*
 * Supplies the DashboardCampusViewModel key string from KeyModule to the Dagger graph. Every
 * create call returns one shared factory, which the holder class builds the first time it is
 * needed. Both get and provide return the module's string.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.campus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardCampusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardCampusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so null never enters the
    // set.
    return Preconditions.checkNotNullFromProvides(DashboardCampusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DashboardCampusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardCampusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
