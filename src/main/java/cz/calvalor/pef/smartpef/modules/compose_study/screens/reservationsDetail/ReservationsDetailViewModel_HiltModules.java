/*
 * Registers ReservationsDetailViewModel with Hilt through two Dagger modules. BindsModule enters
 * the view model into the ViewModel map under its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationsDetailViewModel_HiltModules {
  /**
   * The private constructor means this outer class only groups the two nested modules and is never
   * instantiated.
   */
  private ReservationsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide must carry the same class name.
     * Editing only one of them would make the map entry and the set entry disagree.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail.ReservationsDetailViewModel")
    public abstract ViewModel binds(ReservationsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail.ReservationsDetailViewModel";
    }
  }
}
