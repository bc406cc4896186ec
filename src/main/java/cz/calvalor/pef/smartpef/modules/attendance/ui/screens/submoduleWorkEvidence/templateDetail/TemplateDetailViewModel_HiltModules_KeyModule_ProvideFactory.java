/*
 * Exposes KeyModule.provide() as a Factory of String. create() always returns one instance, which
 * the nested holder class creates the first time it is needed. Both get() and the static provide()
 * return the view model class name after a null check.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplateDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplateDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TemplateDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemplateDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
