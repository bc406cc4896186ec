/*
 * Supplies the ComposeDashboardViewModel key string from KeyModule to the Dagger graph. One shared
 * factory serves every request, and the holder class creates it the first time create is called.
 * Both get and provide return the module's string.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComposeDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches the
    // set.
    return Preconditions.checkNotNullFromProvides(ComposeDashboardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ComposeDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComposeDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
