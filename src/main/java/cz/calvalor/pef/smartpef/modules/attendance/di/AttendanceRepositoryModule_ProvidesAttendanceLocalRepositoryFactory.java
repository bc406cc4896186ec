/*
 * Provides an ILocalAttendanceRepository wrapped around an AttendanceDao. get resolves the DAO
 * provider, for example one built over the DAO factory in this package, then calls the module
 * method through the static helper. The result is not cached here, so repeated get calls ask the
 * module again unless the surrounding provider is scoped.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao;
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendanceRepositoryModule_ProvidesAttendanceLocalRepositoryFactory implements Factory<ILocalAttendanceRepository> {
  private final Provider<AttendanceDao> attendanceDaoProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceLocalRepositoryFactory(
      Provider<AttendanceDao> attendanceDaoProvider) {
    this.attendanceDaoProvider = attendanceDaoProvider;
  }

  @Override
  public ILocalAttendanceRepository get() {
    // Resolving the DAO lazily here means the database is not touched until the repository is
    // first requested.
    return providesAttendanceLocalRepository(attendanceDaoProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceLocalRepositoryFactory create(
      Provider<AttendanceDao> attendanceDaoProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceLocalRepositoryFactory(attendanceDaoProvider);
  }

  public static ILocalAttendanceRepository providesAttendanceLocalRepository(
      AttendanceDao attendanceDao) {
    // A null repository from the module fails fast with a NullPointerException instead of reaching
    // a view model.
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceLocalRepository(attendanceDao));
  }
}
