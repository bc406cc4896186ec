/*
 * Registers TimetableListViewModel in Hilt's view model multibindings. BindsModule maps the
 * instance to a ViewModel under its fully qualified class name, and KeyModule adds that same name
 * to a string set.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableListViewModel_HiltModules {
  private TimetableListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.TimetableListViewModel")
    public abstract ViewModel binds(TimetableListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay the same as the @StringKey in BindsModule.
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.TimetableListViewModel";
    }
  }
}
