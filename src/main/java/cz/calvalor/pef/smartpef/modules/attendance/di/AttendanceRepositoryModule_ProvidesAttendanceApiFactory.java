/*
 * Supplies an AttendanceApi to the dependency graph: each get call pulls a Retrofit from the
 * stored provider and hands it to the module's provider method. Instances come from create, and
 * the factory itself caches nothing, so any scoping comes from whatever wraps it.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AttendanceRepositoryModule_ProvidesAttendanceApiFactory implements Factory<AttendanceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceApi get() {
    // Retrofit is resolved on every call rather than captured in the constructor, so a scoped or
    // lazily built Retrofit provider is honoured.
    return providesAttendanceApi(retrofitProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceApiFactory(retrofitProvider);
  }

  /**
   * Delegates to the module's singleton INSTANCE; checkNotNullFromProvides throws a
   * NullPointerException if that method returns null.
   */
  public static AttendanceApi providesAttendanceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceApi(retrofit));
  }
}
