/*
 * Registers TimetableSelectEventPlaceViewModel with Hilt's view model lookup. BindsModule adds the
 * view model to a ViewModel map keyed by its fully qualified class name, and KeyModule adds the
 * same name to a string set.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableSelectEventPlaceViewModel_HiltModules {
  private TimetableSelectEventPlaceViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace.TimetableSelectEventPlaceViewModel")
    public abstract ViewModel binds(TimetableSelectEventPlaceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This has to match the StringKey on binds above character for character, so the name in the
      // set points to the map entry for this view model.
      return "cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace.TimetableSelectEventPlaceViewModel";
    }
  }
}
