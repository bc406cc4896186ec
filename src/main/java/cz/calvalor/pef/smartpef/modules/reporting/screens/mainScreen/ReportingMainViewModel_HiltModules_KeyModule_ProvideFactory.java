/*
 * Exposes the ReportingMainViewModel key string through one shared factory instance that is
 * created lazily.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportingMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportingMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module returns a constant, so the null check only guards against a change to
    // KeyModule.provide.
    return Preconditions.checkNotNullFromProvides(ReportingMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it. JVM class initialization
   * makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ReportingMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportingMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
