/*
 * Supplies TemplateDetailViewModel instances from five providers: the Application, the remote
 * attendance repository, the attendance auth repository, the local attendance repository and the
 * DataStore repository. create() builds the factory once. Each get() then resolves all five
 * providers and hands the values to newInstance, which calls the view model constructor in the
 * same order. Adding, removing or reordering a TemplateDetailViewModel constructor parameter means
 * changing the fields, constructor, create, get and newInstance together.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateDetailViewModel_Factory implements Factory<TemplateDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  /**
   * Local counterpart to the remote repository provider; the view model receives both as separate
   * arguments.
   */
  private final Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public TemplateDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
    this.attendanceLocalRepositoryProvider = attendanceLocalRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public TemplateDetailViewModel get() {
    // All five providers are queried on every call in parameter order, and nothing is cached here,
    // so each get() builds a new view model.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get(), attendanceLocalRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static TemplateDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider,
      Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new TemplateDetailViewModel_Factory(appProvider, attendanceRepositoryProvider, attendanceAuthRepositoryProvider, attendanceLocalRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Direct construction path used by get(); callers that already hold all five dependencies can
   * skip the providers.
   */
  public static TemplateDetailViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository,
      ILocalAttendanceRepository attendanceLocalRepository,
      DataStoreRepository dataStoreRepository) {
    return new TemplateDetailViewModel(app, attendanceRepository, attendanceAuthRepository, attendanceLocalRepository, dataStoreRepository);
  }
}
