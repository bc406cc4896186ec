/*
 * Supplies the search view model's key string to Dagger as a stateless factory. create hands out
 * one shared instance, and both get and provide return KeyModule's value after a non-null check.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsolventsSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AbsolventsSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building the single instance until create first touches it, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final AbsolventsSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
