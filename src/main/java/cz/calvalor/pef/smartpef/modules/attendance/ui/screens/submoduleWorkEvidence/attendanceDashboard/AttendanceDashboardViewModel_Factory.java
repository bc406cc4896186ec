/*
 * Builds AttendanceDashboardViewModel objects for Dagger. The constructor keeps four Providers,
 * and each get() call resolves all four and passes them to newInstance, which invokes the view
 * model constructor. create() is a static equivalent of the constructor. newInstance builds the
 * view model from dependencies the caller already has. Parameters follow the order application,
 * remote attendance repository, auth repository, data store repository; this differs from
 * VacationListViewModel_Factory, where the data store comes before auth.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceDashboardViewModel_Factory implements Factory<AttendanceDashboardViewModel> {
  /**
   * The Providers are held unresolved, so dependency lookup waits until get().
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AttendanceDashboardViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public AttendanceDashboardViewModel get() {
    // Returns a new view model on each call. Provider lookups run in the listed order, and an
    // exception from any of them stops construction.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static AttendanceDashboardViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // Does the same as the public constructor, with identical parameter order.
    return new AttendanceDashboardViewModel_Factory(appProvider, attendanceRepositoryProvider, attendanceAuthRepositoryProvider, dataStoreRepositoryProvider);
  }

  public static AttendanceDashboardViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository,
      DataStoreRepository dataStoreRepository) {
    // The four parameter types are distinct, so passing the auth and data store repositories in
    // the wrong order fails at compile time.
    return new AttendanceDashboardViewModel(app, attendanceRepository, attendanceAuthRepository, dataStoreRepository);
  }
}
