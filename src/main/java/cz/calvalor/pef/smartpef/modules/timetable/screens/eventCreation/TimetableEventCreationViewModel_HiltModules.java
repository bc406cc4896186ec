/*
 * Registers TimetableEventCreationViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule puts the view model into a map of ViewModel keyed by its fully qualified
 * class name, and KeyModule adds that same name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableEventCreationViewModel_HiltModules {
  private TimetableEventCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel")
    public abstract ViewModel binds(TimetableEventCreationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is kept identical to the StringKey on binds above, so the set entry and the map key
      // name the same view model.
      return "cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel";
    }
  }
}
