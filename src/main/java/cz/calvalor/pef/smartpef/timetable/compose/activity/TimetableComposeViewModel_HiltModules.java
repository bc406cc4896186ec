/*
 * Registers TimetableComposeViewModel with Hilt's view model lookup. BindsModule places the
 * instance in a String-keyed ViewModel map. KeyModule contributes the matching class-name key to a
 * set. The two strings have to stay identical.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableComposeViewModel_HiltModules {
  private TimetableComposeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * No construction code lives here; the view model's injectable constructor supplies the map
     * value.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableComposeViewModel")
    public abstract ViewModel binds(TimetableComposeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableComposeViewModel";
    }
  }
}
