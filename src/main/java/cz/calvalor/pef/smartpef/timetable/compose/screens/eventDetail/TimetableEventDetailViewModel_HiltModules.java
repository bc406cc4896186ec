/*
 * Registers TimetableEventDetailViewModel under its fully qualified class name. BindsModule enters
 * the instance into a ViewModel map, and KeyModule contributes the same name to a string set. The
 * two keys must stay identical.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableEventDetailViewModel_HiltModules {
  private TimetableEventDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.TimetableEventDetailViewModel")
    public abstract ViewModel binds(TimetableEventDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly.
      return "cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.TimetableEventDetailViewModel";
    }
  }
}
