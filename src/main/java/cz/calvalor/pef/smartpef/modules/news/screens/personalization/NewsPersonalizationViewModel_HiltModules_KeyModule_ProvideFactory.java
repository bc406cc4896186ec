/*
 * Wraps KeyModule.provide() for NewsPersonalizationViewModel in a Factory<String>. The returned
 * string is checked with Preconditions.checkNotNullFromProvides, so a null fails at once. The
 * stateless factory is shared, because create() returns the single holder instance.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsPersonalizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsPersonalizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsPersonalizationViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized, and INSTANCE built, only when create() first reads it.
  private static final class InstanceHolder {
    private static final NewsPersonalizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsPersonalizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
