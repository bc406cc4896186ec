/*
 * Wraps ReservationsListViewModel's KeyModule.provide as a Dagger Factory of String. create()
 * returns a single instance that is kept in a holder class. get() and the static provide() both
 * return the key after checking that it is not null.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so the key set never
    // holds a null entry.
    return Preconditions.checkNotNullFromProvides(ReservationsListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder class once, on the first call to create(), which gives every
   * caller the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ReservationsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
