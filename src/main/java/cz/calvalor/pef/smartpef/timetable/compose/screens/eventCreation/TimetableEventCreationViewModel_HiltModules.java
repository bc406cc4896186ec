/*
 * Registers TimetableEventCreationViewModel with Hilt's view model lookup through two Dagger
 * modules that must agree on the same class-name string.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableEventCreationViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the nested modules only.
   */
  private TimetableEventCreationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.TimetableEventCreationViewModel")
    public abstract ViewModel binds(TimetableEventCreationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.TimetableEventCreationViewModel";
    }
  }
}
