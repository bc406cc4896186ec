/*
 * Supplies an AttendanceAuthApi built from Retrofit, in the same way as the AttendanceApi factory
 * in this package. create builds the factory, get resolves Retrofit on each call, and the static
 * providesAttendanceAuthApi calls the module. Both auth and non-auth APIs can therefore share one
 * Retrofit provider.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di;

import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AttendanceRepositoryModule_ProvidesAttendanceAuthApiFactory implements Factory<AttendanceAuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AttendanceRepositoryModule_ProvidesAttendanceAuthApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceAuthApi get() {
    return providesAttendanceAuthApi(retrofitProvider.get());
  }

  public static AttendanceRepositoryModule_ProvidesAttendanceAuthApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AttendanceRepositoryModule_ProvidesAttendanceAuthApiFactory(retrofitProvider);
  }

  public static AttendanceAuthApi providesAttendanceAuthApi(Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException, so injection sites
    // never see a null API.
    return Preconditions.checkNotNullFromProvides(AttendanceRepositoryModule.INSTANCE.providesAttendanceAuthApi(retrofit));
  }
}
