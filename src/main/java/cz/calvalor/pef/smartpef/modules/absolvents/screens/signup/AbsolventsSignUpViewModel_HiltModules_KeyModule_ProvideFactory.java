/*
 * Gives Dagger the sign-up view model's key string through a stateless factory. create returns one
 * shared instance, and get or provide return KeyModule's value after a non-null check.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsSignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsolventsSignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AbsolventsSignUpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds the single instance lazily on the first call to create, and it
   * does so thread-safely.
   */
  private static final class InstanceHolder {
    private static final AbsolventsSignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsSignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
