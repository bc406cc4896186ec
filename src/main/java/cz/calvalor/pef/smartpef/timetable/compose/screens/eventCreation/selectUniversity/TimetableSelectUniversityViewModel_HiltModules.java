/*
 * Registers TimetableSelectUniversityViewModel through two Dagger modules keyed by the same fully
 * qualified class name. BindsModule puts the instance into a map of ViewModel, and KeyModule adds
 * the identical name to a set of strings.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableSelectUniversityViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private TimetableSelectUniversityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity.TimetableSelectUniversityViewModel")
    public abstract ViewModel binds(TimetableSelectUniversityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey value above, character for character.
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity.TimetableSelectUniversityViewModel";
    }
  }
}
