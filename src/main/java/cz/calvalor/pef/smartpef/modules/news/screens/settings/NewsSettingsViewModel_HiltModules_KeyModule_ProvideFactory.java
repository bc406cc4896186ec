/*
 * Serves KeyModule.provide() for NewsSettingsViewModel as a Factory<String>, passing the value
 * through Preconditions.checkNotNullFromProvides so that a null result throws. create() returns
 * one shared instance, since the factory has no fields.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewsSettingsViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is created the first time create() reads this holder.
  private static final class InstanceHolder {
    private static final NewsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
