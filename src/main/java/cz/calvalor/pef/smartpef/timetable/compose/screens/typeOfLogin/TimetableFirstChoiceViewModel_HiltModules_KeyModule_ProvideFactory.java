/*
 * Exposes KeyModule's key string as a Dagger Factory of String. get() and the static provide()
 * both return that string after a null check, and create() hands out one shared instance, built
 * when the InstanceHolder class is first loaded.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableFirstChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableFirstChoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimetableFirstChoiceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimetableFirstChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableFirstChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
