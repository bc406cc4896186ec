/*
 * Builds a SettingsAboutViewModel for Dagger from an Application and an AboutRemoteRepository,
 * each taken from its stored provider when get() runs. Every get() call queries both providers
 * again, so no view model instance is cached here. newInstance() offers the same construction to
 * callers that already hold both dependencies, and create() only wraps the two providers.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about;

import android.app.Application;

import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsAboutViewModel_Factory implements Factory<SettingsAboutViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AboutRemoteRepository> repositoryProvider;

  public SettingsAboutViewModel_Factory(Provider<Application> appProvider,
      Provider<AboutRemoteRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsAboutViewModel get() {
    return newInstance(appProvider.get(), repositoryProvider.get());
  }

  public static SettingsAboutViewModel_Factory create(Provider<Application> appProvider,
      Provider<AboutRemoteRepository> repositoryProvider) {
    return new SettingsAboutViewModel_Factory(appProvider, repositoryProvider);
  }

  public static SettingsAboutViewModel newInstance(Application app,
      AboutRemoteRepository repository) {
    return new SettingsAboutViewModel(app, repository);
  }
}
