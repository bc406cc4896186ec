/*
 * Wraps KeyModule.provide as a String Factory. Both get and the static provide return that name
 * after a null check that throws if the result is null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendancePickModuleScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttendancePickModuleScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance serves every caller. The JVM creates that
    // instance when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AttendancePickModuleScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttendancePickModuleScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendancePickModuleScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
