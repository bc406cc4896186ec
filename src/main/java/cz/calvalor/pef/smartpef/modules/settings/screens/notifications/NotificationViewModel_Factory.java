/*
 * Builds NotificationViewModel objects for Dagger from three providers stored at construction.
 * get() asks each provider for a value and passes the three results to newInstance, which calls
 * the view model constructor with the application, the auth repository and the settings
 * repository, in that order. create() is a static route to the same constructor and wraps the same
 * providers, so either way gives an identical factory.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsRemoteRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<SettingsRemoteRepository> settingsRepositoryProvider;

  public NotificationViewModel_Factory(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<SettingsRemoteRepository> settingsRepositoryProvider) {
    this.appProvider = appProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call queries all three providers again, so whether the view models share repositories
    // depends on how those providers are scoped, not on this factory.
    return newInstance(appProvider.get(), authRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<SettingsRemoteRepository> settingsRepositoryProvider) {
    return new NotificationViewModel_Factory(appProvider, authRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Lets code that already holds the three resolved objects build the view model without going
   * through any provider.
   */
  public static NotificationViewModel newInstance(Application app,
      StudyAuthRemoteRepositoryImpl authRepository, SettingsRemoteRepository settingsRepository) {
    return new NotificationViewModel(app, authRepository, settingsRepository);
  }
}
