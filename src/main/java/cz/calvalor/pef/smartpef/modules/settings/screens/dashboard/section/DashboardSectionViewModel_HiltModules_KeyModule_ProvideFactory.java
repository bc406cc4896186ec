/*
 * Exposes KeyModule's class-name key as a Dagger Factory of String. Every route goes through
 * provide(), which delegates to KeyModule.provide() and rejects a null result.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardSectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardSectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DashboardSectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily holds the single factory, which the JVM initializes on the first call to create().
   */
  private static final class InstanceHolder {
    private static final DashboardSectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardSectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
