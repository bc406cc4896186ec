/*
 * Turns the Retrofit instance from its provider into a TimetableAPI through
 * TimetableRepositoryModule.INSTANCE.provideTimetableApi. This API is the input that the faculty
 * repository factory asks for, so the two run in sequence when that repository is built.
 */
package cz.calvalor.pef.smartpef.modules.timetable.di;

import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TimetableRepositoryModule_ProvideTimetableApiFactory implements Factory<TimetableAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public TimetableRepositoryModule_ProvideTimetableApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimetableAPI get() {
    // Retrofit is resolved lazily, only when an API is actually requested.
    return provideTimetableApi(retrofitProvider.get());
  }

  public static TimetableRepositoryModule_ProvideTimetableApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TimetableRepositoryModule_ProvideTimetableApiFactory(retrofitProvider);
  }

  public static TimetableAPI provideTimetableApi(Retrofit retrofit) {
    // A null API from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(TimetableRepositoryModule.INSTANCE.provideTimetableApi(retrofit));
  }
}
