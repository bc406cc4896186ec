/*
 * Registers TimetableFacultyViewModel by its fully qualified class name in two places. BindsModule
 * adds the instance to a ViewModel map, and KeyModule adds the same name to a set of strings.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.faculties;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableFacultyViewModel_HiltModules {
  private TimetableFacultyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the ViewModel map under its class name. This key
     * duplicates the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.faculties.TimetableFacultyViewModel")
    public abstract ViewModel binds(TimetableFacultyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey above; renaming the class means changing both.
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.faculties.TimetableFacultyViewModel";
    }
  }
}
