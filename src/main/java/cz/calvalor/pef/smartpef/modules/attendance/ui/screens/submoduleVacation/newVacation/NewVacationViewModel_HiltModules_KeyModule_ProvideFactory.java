/*
 * Exposes KeyModule.provide as a String Factory. Both get and the static provide return that name
 * after a null check that throws on null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewVacationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewVacationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one instance is shared. The nested holder class creates it on
    // the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewVacationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewVacationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewVacationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
