/*
 * Hands the key string from KeyModule.provide() to the graph through one shared factory object.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListOfMonthDaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListOfMonthDaysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, so null never enters the key set.
    return Preconditions.checkNotNullFromProvides(ListOfMonthDaysViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only on first access, so INSTANCE is built once, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final ListOfMonthDaysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListOfMonthDaysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
