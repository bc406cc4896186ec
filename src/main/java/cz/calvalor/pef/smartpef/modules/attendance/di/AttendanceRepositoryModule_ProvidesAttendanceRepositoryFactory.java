/*
 * Provides the IRemoteAttendanceRepository from an AttendanceApi. get resolves the API provider on
 * each call and routes it through the static providesAttendanceRepository, which forwards to the
 * module singleton. This factory pairs with the AttendanceApi factory in this package, giving the
 * remote side of the attendance data alongside the local one.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceApi;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendanceRepositoryModule_ProvidesAttendanceRepositoryFactory implements Factory<IRemoteAttendanceRepository> {
  /**
   * Kept as a Provider so the API, and with it Retrofit, is resolved only when a repository is
   * requested.
   */
  private final Provider<AttendanceApi> attendanceApiProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceRepositoryFactory(
      Provider<AttendanceApi> attendanceApiProvider) {
    this.attendanceApiProvider = attendanceApiProvider;
  }

  @Override
  public IRemoteAttendanceRepository get() {
    return providesAttendanceRepository(attendanceApiProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceRepositoryFactory create(
      Provider<AttendanceApi> attendanceApiProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceRepositoryFactory(attendanceApiProvider);
  }

  public static IRemoteAttendanceRepository providesAttendanceRepository(AttendanceApi attendanceApi) {
    // The module is required to return a non-null repository; a null result raises a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceRepository(attendanceApi));
  }
}
