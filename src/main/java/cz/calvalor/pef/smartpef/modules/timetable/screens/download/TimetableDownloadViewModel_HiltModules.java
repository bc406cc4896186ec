/*
 * Registers TimetableDownloadViewModel with Hilt in two modules: BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings. The two literals must stay identical, or the key will match no map entry.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.download;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimetableDownloadViewModel_HiltModules {
  private TimetableDownloadViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.timetable.screens.download.TimetableDownloadViewModel")
    public abstract ViewModel binds(TimetableDownloadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.timetable.screens.download.TimetableDownloadViewModel";
    }
  }
}
