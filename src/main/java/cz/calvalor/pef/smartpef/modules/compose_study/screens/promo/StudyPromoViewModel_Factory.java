/*
 * Supplies StudyPromoViewModel instances to Dagger. The factory keeps providers for the
 * application, the data store repository and the auth repository. Each get() asks all three
 * providers for a value in that order and passes the results to newInstance, which invokes the
 * view model's constructor. create() and the public constructor both only store the providers and
 * do not call them.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPromoViewModel_Factory implements Factory<StudyPromoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * This provider is typed to the concrete StudyAuthRemoteRepositoryImpl class, so the graph must
   * offer a binding for that class itself.
   */
  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  public StudyPromoViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    this.appProvider = appProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public StudyPromoViewModel get() {
    // The argument order must match newInstance and the constructor: the application, then the
    // data store repository, then the auth repository.
    return newInstance(appProvider.get(), dataStoreRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static StudyPromoViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider) {
    return new StudyPromoViewModel_Factory(appProvider, dataStoreRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Builds the view model from ready values and bypasses the providers; useful when the
   * dependencies are already in hand.
   */
  public static StudyPromoViewModel newInstance(Application app,
      DataStoreRepository dataStoreRepository, StudyAuthRemoteRepositoryImpl authRepository) {
    return new StudyPromoViewModel(app, dataStoreRepository, authRepository);
  }
}
