/*
 * Serves the SupportScreenViewModel key string from KeyModule.provide() as a Dagger Factory. get()
 * and the static provide() give the same result.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SupportScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared instance. The JVM creates the holder's field lazily, the
    // first time it is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so consumers never receive a null key.
    return Preconditions.checkNotNullFromProvides(SupportScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SupportScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
