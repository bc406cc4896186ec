/*
 * Registers NotificationViewModel with Dagger multibindings in two places. BindsModule puts it
 * into a map of ViewModel bindings under its fully qualified class name. KeyModule adds that same
 * name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.settings.screens.notifications.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey literal above character for character, so renaming or moving the
      // class means changing both strings.
      return "cz.calvalor.pef.smartpef.modules.settings.screens.notifications.NotificationViewModel";
    }
  }
}
