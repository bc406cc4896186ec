/*
 * Builds ListOfMonthDaysViewModel objects for the injection graph. The instance method get() takes
 * one value from each provider, in the order application, remote attendance repository and auth
 * repository, and hands them to newInstance, which calls the constructor directly. create() only
 * stores the three providers, so no dependency is resolved until get() runs.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListOfMonthDaysViewModel_Factory implements Factory<ListOfMonthDaysViewModel> {
  /**
   * Each field holds a provider rather than a value, so every get() asks all three again. Whether
   * that yields a new or a shared object depends on how the graph scopes each binding.
   */
  private final Provider<Application> appProvider;

  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public ListOfMonthDaysViewModel_Factory(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public ListOfMonthDaysViewModel get() {
    return newInstance(appProvider.get(), attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  public static ListOfMonthDaysViewModel_Factory create(Provider<Application> appProvider,
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new ListOfMonthDaysViewModel_Factory(appProvider, attendanceRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Skips the providers and takes dependencies that are already built, passing them to the
   * constructor in the same order that get() uses.
   */
  public static ListOfMonthDaysViewModel newInstance(Application app,
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new ListOfMonthDaysViewModel(app, attendanceRepository, attendanceAuthRepository);
  }
}
