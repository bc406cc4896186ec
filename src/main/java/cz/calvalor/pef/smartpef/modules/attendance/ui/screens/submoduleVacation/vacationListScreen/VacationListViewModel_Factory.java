/*
 * Builds VacationListViewModel objects for Dagger. The constructor stores four Providers, and each
 * get() call asks every provider for a value and passes the results to newInstance, which calls
 * the view model constructor. create() is a static shortcut for the constructor. newInstance lets
 * code that already holds the four dependencies build the view model without providers. The
 * argument order is application, remote attendance repository, data store repository, auth
 * repository; the other two factories put auth before the data store.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VacationListViewModel_Factory implements Factory<VacationListViewModel> {
  /**
   * Only the Providers are kept, so no dependency is resolved until get() runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public VacationListViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public VacationListViewModel get() {
    // A new view model is constructed on every call. The provider lookups run left to right in the
    // constructor's parameter order, and a failure in any lookup stops the construction.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), dataStoreRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  public static VacationListViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    // Does the same as calling the constructor directly.
    return new VacationListViewModel_Factory(appProvider, attendanceRepositoryProvider, dataStoreRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  public static VacationListViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository, DataStoreRepository dataStoreRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    // Swapping the two repository arguments here would not compile, because each parameter has its
    // own interface type.
    return new VacationListViewModel(app, attendanceRepository, dataStoreRepository, attendanceAuthRepository);
  }
}
