/*
 * Exposes KeyModule's class-name string as a Factory. The factory has no state, so create always
 * returns one shared instance, and get simply forwards to provide.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContractDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's instance instead of allocating, because every instance would behave the
    // same.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Even a constant is passed through checkNotNullFromProvides, keeping @Provides results
    // non-null.
    return Preconditions.checkNotNullFromProvides(ContractDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE thread-safely the first time create touches this class,
   * and not before.
   */
  private static final class InstanceHolder {
    private static final ContractDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
