/*
 * Adapts AbsolventsLoginViewModel_HiltModules.KeyModule.provide() to a Dagger Factory of String,
 * so get() and the static provide() both return the login view model's class-name key.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsolventsLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The stateless factory is shared as one instance, created by the holder class on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AbsolventsLoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
