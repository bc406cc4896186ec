/*
 * Registers CreateReservationViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the view model into a map of ViewModel bindings keyed by its fully qualified
 * class name. KeyModule adds that same name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateReservationViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated; it only groups the two
   * nested modules.
   */
  private CreateReservationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide hold the same class name. Changing one
     * without the other would leave the map entry and the set entry naming different classes.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel")
    public abstract ViewModel binds(CreateReservationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel";
    }
  }
}
