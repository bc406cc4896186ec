/*
 * Presents KeyModule.provide as a String Factory. Both get and the static provide return that
 * class name after a null check that throws if it is null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VacationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VacationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Without fields the factory holds no state, so every caller gets one instance. The JVM
    // creates it on first access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VacationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VacationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VacationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
