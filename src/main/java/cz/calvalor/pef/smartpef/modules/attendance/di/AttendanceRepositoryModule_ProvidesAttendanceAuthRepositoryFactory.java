/*
 * Builds an IAttendanceAuthRepository from two inputs, an AttendanceAuthApi and a
 * DataStoreRepository, by resolving both providers and passing them to the module's provider
 * method. The API input can come from the AttendanceAuthApi factory in this package, so a chain of
 * Retrofit, then auth API, then auth repository forms when the graph wires them together. No
 * instance is kept here, so each get yields whatever the module method returns for freshly
 * resolved inputs.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceAuthApi;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendanceRepositoryModule_ProvidesAttendanceAuthRepositoryFactory implements Factory<IAttendanceAuthRepository> {
  /**
   * Held as a Provider rather than a value, so the API is only built when a repository is actually
   * requested.
   */
  private final Provider<AttendanceAuthApi> attendanceAuthApiProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceAuthRepositoryFactory(
      Provider<AttendanceAuthApi> attendanceAuthApiProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.attendanceAuthApiProvider = attendanceAuthApiProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public IAttendanceAuthRepository get() {
    // The API provider is resolved before the data store provider, matching the argument order of
    // the module method. A failure in either provider propagates out of get with no repository
    // built.
    return providesAttendanceAuthRepository(attendanceAuthApiProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceAuthRepositoryFactory create(
      Provider<AttendanceAuthApi> attendanceAuthApiProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceAuthRepositoryFactory(attendanceAuthApiProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers entirely, and still gets
   * the non-null check.
   */
  public static IAttendanceAuthRepository providesAttendanceAuthRepository(
      AttendanceAuthApi attendanceAuthApi, DataStoreRepository dataStoreRepository) {
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceAuthRepository(attendanceAuthApi, dataStoreRepository));
  }
}
