/*
 * Presents OtherAbsolventDetailViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * String, so get() and the static provide() both return the detail view model's class-name key.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherAbsolventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtherAbsolventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance suffices because the factory holds no state, and the holder class builds
    // it lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // An exception is raised if the module method returns null.
    return Preconditions.checkNotNullFromProvides(OtherAbsolventDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OtherAbsolventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherAbsolventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
