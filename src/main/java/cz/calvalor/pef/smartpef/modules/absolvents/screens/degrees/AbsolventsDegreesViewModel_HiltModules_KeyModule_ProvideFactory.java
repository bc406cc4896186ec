/*
 * Exposes AbsolventsDegreesViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * String, so both get() and the static provide() return the degrees view model's class-name key.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsDegreesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsolventsDegreesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one instance, built by the holder class on first access, serves
    // every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // An exception is thrown if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AbsolventsDegreesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsDegreesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsDegreesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
