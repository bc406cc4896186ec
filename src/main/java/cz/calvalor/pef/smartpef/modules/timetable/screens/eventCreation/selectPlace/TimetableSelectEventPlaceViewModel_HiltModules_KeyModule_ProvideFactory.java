/*
 * Exposes the KeyModule class-name string for the place-selection view model as a Dagger Factory.
 * provide runs it through checkNotNullFromProvides, so a null result throws straight away instead
 * of reaching the set.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableSelectEventPlaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableSelectEventPlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimetableSelectEventPlaceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Holds the single stateless instance, which the JVM builds lazily when create first touches
     * InstanceHolder.
     */
    private static final TimetableSelectEventPlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableSelectEventPlaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
