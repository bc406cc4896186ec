/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of String. Every create() call returns
 * one instance, which a lazily loaded holder class builds.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimetableEventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableEventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null, so only a non-null key is
    // contributed.
    return Preconditions.checkNotNullFromProvides(TimetableEventDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class defers building INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final TimetableEventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableEventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
