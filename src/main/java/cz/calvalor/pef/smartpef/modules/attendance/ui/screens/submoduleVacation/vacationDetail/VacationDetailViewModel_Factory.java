/*
 * Builds VacationDetailViewModel objects from providers for the application, the remote attendance
 * repository, a DataStoreRepository and the attendance auth repository. The constructor, or
 * create, stores the providers. get draws one value from each and forwards them to newInstance,
 * which always invokes the constructor. Nothing is cached here, so every get produces a new view
 * model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VacationDetailViewModel_Factory implements Factory<VacationDetailViewModel> {
  /**
   * Holding providers instead of values defers each dependency lookup to get.
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public VacationDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public VacationDetailViewModel get() {
    // Providers are read in the order application, remote repository, data store, auth. Sharing of
    // a dependency across view models is decided by that provider's scope, not here.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), dataStoreRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers go in the same order.
   */
  public static VacationDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new VacationDetailViewModel_Factory(appProvider, attendanceRepositoryProvider, dataStoreRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Builds the view model from already resolved dependencies. The argument order is the same as in
   * NewVacationViewModel_Factory: the remote repository comes second.
   */
  public static VacationDetailViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository, DataStoreRepository dataStoreRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new VacationDetailViewModel(app, attendanceRepository, dataStoreRepository, attendanceAuthRepository);
  }
}
