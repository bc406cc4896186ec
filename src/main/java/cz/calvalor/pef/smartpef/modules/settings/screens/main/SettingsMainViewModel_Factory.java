/*
 * Supplies SettingsMainViewModel to Dagger with six dependencies: an Application, three remote
 * repositories for the study and absolvents modules, an attendance auth repository and the
 * DataStoreRepository. Each dependency is held as a Provider, so nothing is resolved until get()
 * runs. get() pulls one value from every provider and passes them to newInstance in the
 * constructor's parameter order. create() builds the factory around the same six providers.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl;
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsMainViewModel_Factory implements Factory<SettingsMainViewModel> {
  private final Provider<Application> appProvider;

  /**
   * Supplies the study auth repository, which is passed as the constructor's authRepository
   * parameter.
   */
  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<AbsolventsAuthRemoteRepositoryImpl> absolventAuthRepositoryProvider;

  private final Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider;

  /**
   * Typed by the interface rather than by an implementation, so whichever binding Dagger holds for
   * IAttendanceAuthRepository is the one that gets injected.
   */
  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public SettingsMainViewModel_Factory(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> absolventAuthRepositoryProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.absolventAuthRepositoryProvider = absolventAuthRepositoryProvider;
    this.absolventsRemoteRepositoryImplProvider = absolventsRemoteRepositoryImplProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  /**
   * Providers are resolved left to right on every call. If one of them throws, construction stops
   * before the view model exists, and the values already resolved are simply discarded.
   */
  @Override
  public SettingsMainViewModel get() {
    return newInstance(appProvider.get(), authRepositoryProvider.get(), absolventAuthRepositoryProvider.get(), absolventsRemoteRepositoryImplProvider.get(), attendanceAuthRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  /**
   * The argument order matches both the constructor and the field assignments, so adding a
   * dependency means changing all three lists together.
   */
  public static SettingsMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<AbsolventsAuthRemoteRepositoryImpl> absolventAuthRepositoryProvider,
      Provider<AbsolventsRemoteRepositoryImpl> absolventsRemoteRepositoryImplProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new SettingsMainViewModel_Factory(appProvider, authRepositoryProvider, absolventAuthRepositoryProvider, absolventsRemoteRepositoryImplProvider, attendanceAuthRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Calls the constructor with values that are already resolved and skips every provider.
   */
  public static SettingsMainViewModel newInstance(Application app,
      StudyAuthRemoteRepositoryImpl authRepository,
      AbsolventsAuthRemoteRepositoryImpl absolventAuthRepository,
      AbsolventsRemoteRepositoryImpl absolventsRemoteRepositoryImpl,
      IAttendanceAuthRepository attendanceAuthRepository,
      DataStoreRepository dataStoreRepository) {
    return new SettingsMainViewModel(app, authRepository, absolventAuthRepository, absolventsRemoteRepositoryImpl, attendanceAuthRepository, dataStoreRepository);
  }
}
