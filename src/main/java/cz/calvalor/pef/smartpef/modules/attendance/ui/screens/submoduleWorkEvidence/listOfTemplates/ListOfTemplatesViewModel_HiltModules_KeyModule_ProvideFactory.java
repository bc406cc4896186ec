/*
 * Exposes the key string from KeyModule.provide() to the graph through a single shared factory
 * object.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListOfTemplatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListOfTemplatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from provide() makes this throw NullPointerException rather than adding null
    // to the key set.
    return Preconditions.checkNotNullFromProvides(ListOfTemplatesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads only on first access, so INSTANCE is created once, when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final ListOfTemplatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListOfTemplatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
