/*
 * Builds the absolvents activity view model on request. Dagger supplies the Application and the
 * auth repository as providers. get() takes a current value from each provider and passes them to
 * the constructor. The static create and newInstance methods let callers either wrap the providers
 * in a factory or build the model directly from ready values.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbsolventsActivityViewModel_Factory implements Factory<AbsolventsActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider;

  public AbsolventsActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AbsolventsActivityViewModel get() {
    // Each call asks both providers again and constructs a new view model, so the factory keeps no
    // instance of its own.
    return newInstance(appProvider.get(), authRepositoryProvider.get());
  }

  public static AbsolventsActivityViewModel_Factory create(Provider<Application> appProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new AbsolventsActivityViewModel_Factory(appProvider, authRepositoryProvider);
  }

  public static AbsolventsActivityViewModel newInstance(Application app,
      AbsolventsAuthRemoteRepositoryImpl authRepository) {
    return new AbsolventsActivityViewModel(app, authRepository);
  }
}
