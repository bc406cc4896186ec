/*
 * Wraps VirtualCardViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of String, so
 * get() and the static provide() both yield the view model's class-name key.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VirtualCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VirtualCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single stateless instance is shared, and the holder class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning if the module method ever yields null.
    return Preconditions.checkNotNullFromProvides(VirtualCardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VirtualCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VirtualCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
