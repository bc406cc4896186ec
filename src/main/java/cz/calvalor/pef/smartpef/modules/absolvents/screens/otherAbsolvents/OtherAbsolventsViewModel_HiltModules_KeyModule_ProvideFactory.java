/*
 * Supplies the OtherAbsolventsViewModel key string from KeyModule through one shared factory that
 * holds no state.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherAbsolventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * InstanceHolder is only loaded when INSTANCE is first read here, so the single shared factory
   * is created on the first create() call.
   */
  public static OtherAbsolventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if KeyModule.provide returns null; with a constant string the
   * check always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtherAbsolventsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OtherAbsolventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherAbsolventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
