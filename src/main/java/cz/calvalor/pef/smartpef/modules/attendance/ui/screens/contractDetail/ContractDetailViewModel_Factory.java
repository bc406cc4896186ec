/*
 * Creates ContractDetailViewModel instances from an Application, the remote attendance repository
 * and the auth repository. get resolves all three providers and passes them to newInstance, which
 * calls the constructor directly. Unlike the module factories there is no null check, because a
 * constructor cannot return null. The repositories reach this factory through providers that can
 * be backed by the repository factories in the di package.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractDetailViewModel_Factory implements Factory<ContractDetailViewModel> {
  private final Provider<Application> appProvider;

  /**
   * This provider and the next hold the two repositories the view model is built from; both are
   * resolved only at construction time.
   */
  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public ContractDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public ContractDetailViewModel get() {
    // Providers are resolved left to right in constructor order, so an exception from one of them
    // leaves the later ones unresolved and no view model is created.
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  public static ContractDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new ContractDetailViewModel_Factory(appProvider, attendanceRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Direct constructor call for callers that already hold resolved dependencies; the argument
   * order must match the view model's constructor.
   */
  public static ContractDetailViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new ContractDetailViewModel(app, attendanceRepository, attendanceAuthRepository);
  }
}
