/*
 * Exposes the string from KeyModule.provide() as a Factory<String>. create() returns one shared
 * instance from a nested holder class, which is initialized only on first access; sharing it works
 * because the factory holds no state.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key would be rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(TimetableDownloadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TimetableDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
