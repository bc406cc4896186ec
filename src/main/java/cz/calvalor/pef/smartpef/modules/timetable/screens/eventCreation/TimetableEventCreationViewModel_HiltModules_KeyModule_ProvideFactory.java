/*
 * Exposes the KeyModule class-name string as a Dagger Factory, and both get and provide return it.
 * provide passes the value through checkNotNullFromProvides, so a null from the module fails at
 * once.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimetableEventCreationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the one shared factory, which has no state. The JVM creates it lazily the first time
   * create reads InstanceHolder.
   */
  private static final class InstanceHolder {
    private static final TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
