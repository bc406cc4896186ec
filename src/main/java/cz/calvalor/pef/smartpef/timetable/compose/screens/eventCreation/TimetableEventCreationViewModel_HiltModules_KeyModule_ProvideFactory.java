/*
 * Supplies the view model's key string to Dagger as a Factory<String>. Both get and the static
 * provide delegate to KeyModule.provide and wrap the result in a null check.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimetableEventCreationViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the single stateless instance is created when create first touches this class
  // and is reused on every later call.
  private static final class InstanceHolder {
    private static final TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimetableEventCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
