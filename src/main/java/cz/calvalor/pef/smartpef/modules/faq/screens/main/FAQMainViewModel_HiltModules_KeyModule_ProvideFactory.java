/*
 * Exposes the FAQMainViewModel key string as a Dagger Factory. create() always returns one shared
 * instance that holds no state, and every get() delegates to KeyModule.provide() through a null
 * check.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FAQMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FAQMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FAQMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays building the shared factory until create() first touches it,
   * relying on Java's lazy class initialization, which also makes that first creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final FAQMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FAQMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
