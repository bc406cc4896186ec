/*
 * Wraps KeyModule's key string in a Factory. create() returns one shared instance, and both get()
 * and provide() return the module's string after checking that it is not null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendanceDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttendanceDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null, so a null key never reaches the set.
    return Preconditions.checkNotNullFromProvides(AttendanceDashboardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create() first touches the holder class, and JVM class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AttendanceDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendanceDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
