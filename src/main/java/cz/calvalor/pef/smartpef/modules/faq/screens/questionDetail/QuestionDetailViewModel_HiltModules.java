/*
 * Registers QuestionDetailViewModel with Hilt's view model support under its fully qualified class
 * name. BindsModule places the view model into a ViewModel map keyed by that string, and KeyModule
 * adds the identical string to a set of keys. Because the literals match, the set entry refers to
 * this map entry.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuestionDetailViewModel_HiltModules {
  private QuestionDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.QuestionDetailViewModel")
    public abstract ViewModel binds(QuestionDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.QuestionDetailViewModel";
    }
  }
}
