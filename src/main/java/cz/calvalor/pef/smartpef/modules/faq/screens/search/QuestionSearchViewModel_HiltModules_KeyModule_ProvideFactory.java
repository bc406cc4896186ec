/*
 * Serves the QuestionSearchViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide().
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so every call returns the one instance from the holder class,
   * which is created on first use.
   */
  public static QuestionSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provide method returns null instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(QuestionSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QuestionSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
