/*
 * Supplies an AboutRemoteRepository to Dagger by passing a Context from the stored provider to
 * SettingsRepositoryModule.INSTANCE.provideAboutRemoteRepository(). get() resolves the Context
 * again on every call. The static provideAboutRemoteRepository() can also be called directly by a
 * caller that already has a Context.
 */
package cz.calvalor.pef.smartpef.modules.settings.di;

import android.content.Context;

import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsRepositoryModule_ProvideAboutRemoteRepositoryFactory implements Factory<AboutRemoteRepository> {
  private final Provider<Context> appProvider;

  public SettingsRepositoryModule_ProvideAboutRemoteRepositoryFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AboutRemoteRepository get() {
    return provideAboutRemoteRepository(appProvider.get());
  }

  public static SettingsRepositoryModule_ProvideAboutRemoteRepositoryFactory create(
      Provider<Context> appProvider) {
    return new SettingsRepositoryModule_ProvideAboutRemoteRepositoryFactory(appProvider);
  }

  public static AboutRemoteRepository provideAboutRemoteRepository(Context app) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here instead of at some later use.
    return Preconditions.checkNotNullFromProvides(SettingsRepositoryModule.INSTANCE.provideAboutRemoteRepository(app));
  }
}
