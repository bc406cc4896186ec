/*
 * Builds AttendancePickModuleScreenViewModel objects from four dependency providers. The
 * constructor, or the static create, stores the providers. get then takes one value from each
 * provider and hands them to newInstance, which calls the view model constructor. Nothing is
 * cached, so every get call returns a new view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendancePickModuleScreenViewModel_Factory implements Factory<AttendancePickModuleScreenViewModel> {
  /**
   * Providers are stored instead of resolved values, so no dependency is looked up until get runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  public AttendancePickModuleScreenViewModel_Factory(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider) {
    this.appProvider = appProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
  }

  @Override
  public AttendancePickModuleScreenViewModel get() {
    // Each call asks the providers again, in the order application, data store, auth and remote.
    // Whether those values are shared or new depends on how each provider is scoped.
    return newInstance(appProvider.get(), dataStoreRepositoryProvider.get(), attendanceAuthRepositoryProvider.get(), attendanceRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same four providers in the same order.
   */
  public static AttendancePickModuleScreenViewModel_Factory create(Provider<Application> appProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider) {
    return new AttendancePickModuleScreenViewModel_Factory(appProvider, dataStoreRepositoryProvider, attendanceAuthRepositoryProvider, attendanceRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without providers. The
   * argument order follows this view model's constructor: the data store comes second and the
   * remote repository last. The vacation factories put the remote repository second.
   */
  public static AttendancePickModuleScreenViewModel newInstance(Application app,
      DataStoreRepository dataStoreRepository, IAttendanceAuthRepository attendanceAuthRepository,
      IRemoteAttendanceRepository attendanceRepository) {
    return new AttendancePickModuleScreenViewModel(app, dataStoreRepository, attendanceAuthRepository, attendanceRepository);
  }
}
