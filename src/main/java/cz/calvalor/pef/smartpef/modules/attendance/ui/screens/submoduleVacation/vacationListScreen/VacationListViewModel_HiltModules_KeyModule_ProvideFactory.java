/*
 * Exposes KeyModule's key string as a Factory. create() hands back one shared instance, and get()
 * and provide() both return the module's value after a null check.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VacationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VacationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers always receive
    // a non-null key.
    return Preconditions.checkNotNullFromProvides(VacationListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the singleton is
   * created lazily, and the JVM's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final VacationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VacationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
