/*
 * Registers StudyPromoViewModel with Hilt through two Dagger modules. BindsModule maps the view
 * model's fully qualified class name to it in the ViewModel multibinding map. KeyModule
 * contributes the same name to a set of keys.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StudyPromoViewModel_HiltModules {
  private StudyPromoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key repeats the literal returned by KeyModule.provide. Both must be kept identical, or
     * the map key and the set entry would name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.compose_study.screens.promo.StudyPromoViewModel")
    public abstract ViewModel binds(StudyPromoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.compose_study.screens.promo.StudyPromoViewModel";
    }
  }
}
