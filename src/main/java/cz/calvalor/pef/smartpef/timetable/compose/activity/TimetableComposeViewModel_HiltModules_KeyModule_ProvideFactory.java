/*
 * Provides KeyModule's class-name key as a Factory<String>. create returns a single shared
 * instance built lazily through InstanceHolder. get delegates to provide.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableComposeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableComposeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final TimetableComposeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableComposeViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  public static String provide() {
    // A null key from KeyModule.provide fails here with Dagger's error.
    return Preconditions.checkNotNullFromProvides(TimetableComposeViewModel_HiltModules.KeyModule.provide());
  }
}
