/*
 * Wraps KeyModule.provide as a Dagger Factory of String. get() delegates to provide(), which
 * null-checks the key, and create() returns a single instance built when InstanceHolder is first
 * loaded.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableUidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableUidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimetableUidViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimetableUidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableUidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
