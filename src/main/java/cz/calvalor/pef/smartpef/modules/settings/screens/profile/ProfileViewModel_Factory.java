/*
 * Builds ProfileViewModel objects for Dagger from three stored providers. get() takes a value from
 * each provider and hands the results to newInstance, which passes the application, the auth
 * repository and the data store repository to the view model constructor, in that order. create()
 * is a static equivalent of the constructor for the same three providers.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call asks all three providers again, so whether view models share instances depends on
    // the providers' scoping.
    return newInstance(appProvider.get(), authRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ProfileViewModel_Factory(appProvider, authRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets code that already holds the resolved objects construct the view model directly, with no
   * providers involved.
   */
  public static ProfileViewModel newInstance(Application app,
      StudyAuthRemoteRepositoryImpl authRepository, DataStoreRepository dataStoreRepository) {
    return new ProfileViewModel(app, authRepository, dataStoreRepository);
  }
}
