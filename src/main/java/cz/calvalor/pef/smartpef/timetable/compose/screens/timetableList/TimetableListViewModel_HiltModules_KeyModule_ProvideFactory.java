/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String. create always returns the
 * single instance, which a nested holder class builds lazily.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from the module by throwing a NullPointerException, so the set only gets a
    // real key.
    return Preconditions.checkNotNullFromProvides(TimetableListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first references it.
   */
  private static final class InstanceHolder {
    private static final TimetableListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
