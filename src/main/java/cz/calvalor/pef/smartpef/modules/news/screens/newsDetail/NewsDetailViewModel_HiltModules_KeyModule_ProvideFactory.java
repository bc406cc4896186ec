/*
 * Exposes KeyModule.provide() for NewsDetailViewModel as a Factory<String>, passing the result
 * through Preconditions.checkNotNullFromProvides, which throws if it is null. The factory holds no
 * state, so create() always returns the one shared instance.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsDetailViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built when create() first touches this class, and the JVM initializes a class only
  // once.
  private static final class InstanceHolder {
    private static final NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
