/*
 * Exposes the AbsolventsPasswordResetViewModel key from KeyModule as a Factory of String, using a
 * single lazily created instance.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsPasswordResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Hands out the same instance every time; it is built when InstanceHolder is first touched,
   * which only happens through this method.
   */
  public static AbsolventsPasswordResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Wraps KeyModule.provide in a null check that throws for a null result. The constant returned
   * there never triggers it.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AbsolventsPasswordResetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsPasswordResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsPasswordResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
