/*
 * Builds NewVacationViewModel objects from providers for the application, the remote attendance
 * repository, a DataStoreRepository and the attendance auth repository. The constructor, or
 * create, keeps the providers. get resolves one value from each and passes them to newInstance,
 * which always calls the constructor. As a result, each get call yields a new view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewVacationViewModel_Factory implements Factory<NewVacationViewModel> {
  /**
   * Only providers are held, so construction of the dependencies waits until get is called.
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public NewVacationViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public NewVacationViewModel get() {
    // Providers are read in the order application, remote repository, data store, auth. Whether a
    // dependency is shared between view models depends on how its provider is scoped.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), dataStoreRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static NewVacationViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new NewVacationViewModel_Factory(appProvider, attendanceRepositoryProvider, dataStoreRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies. The remote repository is second
   * here, matching this constructor, unlike the pick-module factory, which puts it last.
   */
  public static NewVacationViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository, DataStoreRepository dataStoreRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new NewVacationViewModel(app, attendanceRepository, dataStoreRepository, attendanceAuthRepository);
  }
}
