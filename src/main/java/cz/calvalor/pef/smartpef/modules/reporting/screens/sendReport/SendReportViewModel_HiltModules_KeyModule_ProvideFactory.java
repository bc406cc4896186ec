/*
 * Supplies the SendReportViewModel key string to Dagger by delegating to KeyModule.provide() and
 * rejecting a null result. Since it holds no state, create() hands out one shared instance that is
 * built lazily, and get() just calls the static provide().
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SendReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
