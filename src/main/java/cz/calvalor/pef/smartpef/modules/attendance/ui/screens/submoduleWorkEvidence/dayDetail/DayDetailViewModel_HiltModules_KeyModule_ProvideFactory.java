/*
 * Supplies KeyModule's key string through a Factory. create() returns one shared instance, and
 * get() delegates to provide(), which null-checks the module's value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so the key set never receives null.
    return Preconditions.checkNotNullFromProvides(DayDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom makes the instance lazily on the first create() call, and class
   * initialization makes it thread-safe.
   */
  private static final class InstanceHolder {
    private static final DayDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
