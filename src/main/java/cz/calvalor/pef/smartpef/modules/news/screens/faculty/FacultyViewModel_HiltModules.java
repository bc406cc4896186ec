/*
 * Registers FacultyViewModel with Hilt. BindsModule maps the view model into a ViewModel map under
 * its class name. KeyModule contributes the same class name to a string set. The two literals have
 * to match or the key and the binding will not line up.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FacultyViewModel_HiltModules {
  private FacultyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey is the fully qualified class name, so moving or renaming the class requires
     * changing both literals.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.news.screens.faculty.FacultyViewModel")
    public abstract ViewModel binds(FacultyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey used in BindsModule.
      return "cz.calvalor.pef.smartpef.modules.news.screens.faculty.FacultyViewModel";
    }
  }
}
