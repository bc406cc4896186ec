/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create() returns one shared instance
 * that is kept in a holder class. Both get() and the static provide() return the view model's key
 * string after checking that it is not null.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateReservationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateReservationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so callers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(CreateReservationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM runs the holder's class initialisation once, on the first call to create(), so every
   * caller shares the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CreateReservationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateReservationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
