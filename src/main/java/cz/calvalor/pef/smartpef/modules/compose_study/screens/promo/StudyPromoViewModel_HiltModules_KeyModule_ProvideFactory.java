/*
 * Wraps StudyPromoViewModel's KeyModule.provide as a Dagger Factory of String. create() returns
 * one instance that is kept in a holder class. get() and the static provide() both return the key
 * after a non-null check.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyPromoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StudyPromoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, so the key set never receives a null entry.
    return Preconditions.checkNotNullFromProvides(StudyPromoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first call to create(), and the JVM runs that
   * initialisation only once.
   */
  private static final class InstanceHolder {
    private static final StudyPromoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyPromoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
