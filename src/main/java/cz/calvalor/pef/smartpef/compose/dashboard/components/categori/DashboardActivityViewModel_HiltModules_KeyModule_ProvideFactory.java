/*
 * Exposes the DashboardActivityViewModel key string from KeyModule as a Dagger factory. The holder
 * class gives every create call the same factory, and that factory is built on first use. Both get
 * and provide return the module's string.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.components.categori;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of letting null
    // into the set.
    return Preconditions.checkNotNullFromProvides(DashboardActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DashboardActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
