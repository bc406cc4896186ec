/*
 * Wraps KeyModule.provide as a Dagger Factory of String. The factory holds no state, so create
 * always returns one shared instance, which the nested holder class builds on first use.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableSelectUniversityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableSelectUniversityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide returned null, so a null
    // key never reaches the set.
    return Preconditions.checkNotNullFromProvides(TimetableSelectUniversityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when the holder class is first loaded, that is, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final TimetableSelectUniversityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableSelectUniversityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
