/*
 * Exposes KeyModule.provide as a Factory<String>. create always returns the single instance held
 * in InstanceHolder, which is built when the holder is first used. get and the static provide both
 * return the view model key, after Preconditions.checkNotNullFromProvides rejects a null result.
 */
package cz.calvalor.pef.smartpef.modules.news.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsActivityViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NewsActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
