/*
 * Builds DayDetailViewModel objects for Dagger. Four Providers are stored by the constructor, and
 * each get() resolves them and passes the results to newInstance, which calls the view model
 * constructor. create() is a static form of the constructor. newInstance serves callers that
 * already hold the dependencies. The order is application, remote attendance repository, auth
 * repository, data store repository, the same as the dashboard factory.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayDetailViewModel_Factory implements Factory<DayDetailViewModel> {
  /**
   * Only the Providers are stored, so resolution is deferred to get().
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public DayDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public DayDetailViewModel get() {
    // Every call builds a separate view model. Providers are queried in the listed order, and a
    // failing lookup aborts construction.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static DayDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    // Equivalent to calling the constructor with the same arguments.
    return new DayDetailViewModel_Factory(appProvider, attendanceRepositoryProvider, attendanceAuthRepositoryProvider, dataStoreRepositoryProvider);
  }

  public static DayDetailViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository,
      DataStoreRepository dataStoreRepository) {
    // The parameters have distinct types, so mixing up their order is caught by the compiler.
    return new DayDetailViewModel(app, attendanceRepository, attendanceAuthRepository, dataStoreRepository);
  }
}
