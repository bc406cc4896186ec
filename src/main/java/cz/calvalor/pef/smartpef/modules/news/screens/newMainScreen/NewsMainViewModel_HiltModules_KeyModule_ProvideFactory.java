/*
 * Turns the NewsMainViewModel KeyModule string into a Factory<String>. create returns one shared
 * instance, and get calls provide, which null-checks the module's result.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call; JVM class initialization makes that creation
     * thread-safe.
     */
    private static final NewsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
