/*
 * Supplies the AbsolventsProfileViewModel key string from KeyModule through one shared factory
 * that holds no state.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class loads on the first call, so the single factory instance is created lazily.
   */
  public static AbsolventsProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if KeyModule.provide returns null; the constant it returns
   * always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AbsolventsProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
