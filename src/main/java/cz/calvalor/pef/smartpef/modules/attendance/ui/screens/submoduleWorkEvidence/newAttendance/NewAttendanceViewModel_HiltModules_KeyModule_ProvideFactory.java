/*
 * Supplies the key string from KeyModule.provide() to the graph through one shared factory object.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewAttendanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewAttendanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, which keeps null out of the key set.
    return Preconditions.checkNotNullFromProvides(NewAttendanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access only, so INSTANCE is built once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final NewAttendanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewAttendanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
