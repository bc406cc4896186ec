/*
 * Creates LanguageViewModel for Dagger from a single Application provider. get() resolves the
 * Application and hands it to newInstance, which calls the constructor, and create() wraps a given
 * provider in a new factory.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.language;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<Application> appProvider;

  public LanguageViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(appProvider.get());
  }

  public static LanguageViewModel_Factory create(Provider<Application> appProvider) {
    return new LanguageViewModel_Factory(appProvider);
  }

  public static LanguageViewModel newInstance(Application app) {
    return new LanguageViewModel(app);
  }
}
