/*
 * Registers TimetableUidViewModel through two Dagger modules. BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of strings.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableUidViewModel_HiltModules {
  private TimetableUidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.uid.TimetableUidViewModel")
    public abstract ViewModel binds(TimetableUidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on binds above.
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.uid.TimetableUidViewModel";
    }
  }
}
