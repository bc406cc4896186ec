/*
 * Exposes the AbsolventsProfileEditViewModel key from KeyModule as a Factory of String backed by
 * one shared, lazily built instance.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsolventsProfileEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same object, created the first time InstanceHolder is loaded through this
   * call.
   */
  public static AbsolventsProfileEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide and throws if that ever returns null; its constant string never
   * does.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AbsolventsProfileEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsProfileEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsProfileEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
