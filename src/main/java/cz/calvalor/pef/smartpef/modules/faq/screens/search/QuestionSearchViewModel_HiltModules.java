/*
 * Registers QuestionSearchViewModel with Hilt's view model lookup through two Dagger modules that
 * share one class-name string.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuestionSearchViewModel_HiltModules {
  private QuestionSearchViewModel_HiltModules() {
  }

  /**
   * Adds the view model's fully qualified class name to a multibound set of strings.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.faq.screens.search.QuestionSearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a string-keyed map of ViewModel under the same class-name string that
     * KeyModule adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.faq.screens.search.QuestionSearchViewModel")
    public abstract ViewModel binds(QuestionSearchViewModel vm);
  }
}
