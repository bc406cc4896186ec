/*
 * Exposes an AttendanceDao by asking the module to derive it from the shared AppDatabase. get
 * resolves the database provider and calls the static providesAttendanceDao, which forwards to the
 * module singleton. The DAO feeds the local repository factory in this package, so the database
 * must be obtainable before any local attendance data is read.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.data.database.AppDatabase;
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendanceRepositoryModule_ProvidesAttendanceDaoFactory implements Factory<AttendanceDao> {
  private final Provider<AppDatabase> databaseProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceDaoFactory(
      Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AttendanceDao get() {
    return providesAttendanceDao(databaseProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceDaoFactory(databaseProvider);
  }

  public static AttendanceDao providesAttendanceDao(AppDatabase database) {
    // checkNotNullFromProvides turns a null DAO from the module into an immediate
    // NullPointerException rather than a later failure at a query.
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceDao(database));
  }
}
