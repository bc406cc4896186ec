/*
 * Exposes the audience KeyModule string as a Factory<String>. create always returns one shared
 * instance, and get delegates to provide, which null-checks the module's result.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudienceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AudienceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AudienceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built only when create first touches this class, and JVM class
   * initialization makes that thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final AudienceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudienceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
