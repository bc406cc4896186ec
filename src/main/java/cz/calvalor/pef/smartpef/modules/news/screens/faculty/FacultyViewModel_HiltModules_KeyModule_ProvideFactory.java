/*
 * Wraps the faculty KeyModule string as a Factory<String>. get calls provide, which null-checks
 * the value returned by KeyModule.provide. create hands out one shared instance.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacultyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FacultyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FacultyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until first use, and class initialization guarantees
   * only one is made even across threads.
   */
  private static final class InstanceHolder {
    private static final FacultyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacultyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
