/*
 * Supplies the view model's key string to Dagger. The class holds a single lazily created
 * instance, and provide() delegates to KeyModule.provide(), which must not return null.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbsolventsActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsolventsActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on the first create() call, and the JVM initializes it once,
    // so every caller receives the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null return from the @Provides method instead of passing
    // it on.
    return Preconditions.checkNotNullFromProvides(AbsolventsActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AbsolventsActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsolventsActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
