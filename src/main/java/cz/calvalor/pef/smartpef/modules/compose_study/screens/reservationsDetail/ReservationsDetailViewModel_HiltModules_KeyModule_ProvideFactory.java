/*
 * Exposes ReservationsDetailViewModel's KeyModule.provide as a Dagger Factory of String. create()
 * returns one shared instance that is kept in a holder class. get() and the static provide() both
 * return the key after a non-null check.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, instead of passing a null
    // key on to callers.
    return Preconditions.checkNotNullFromProvides(ReservationsDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises the holder class once, the first time create() reads INSTANCE, so all
   * callers get the same object.
   */
  private static final class InstanceHolder {
    private static final ReservationsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
