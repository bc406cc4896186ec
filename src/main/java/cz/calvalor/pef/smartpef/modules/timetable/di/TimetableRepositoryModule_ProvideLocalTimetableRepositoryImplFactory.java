/*
 * Supplies the TimetableLocalRepositoryImpl by handing the application Context from its provider
 * to TimetableRepositoryModule.INSTANCE.provideLocalTimetableRepositoryImpl. create() only wraps
 * the provider, so no Context is resolved until get() runs.
 */
package cz.calvalor.pef.smartpef.modules.timetable.di;

import android.content.Context;

import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimetableRepositoryModule_ProvideLocalTimetableRepositoryImplFactory implements Factory<TimetableLocalRepositoryImpl> {
  private final Provider<Context> appContextProvider;

  public TimetableRepositoryModule_ProvideLocalTimetableRepositoryImplFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TimetableLocalRepositoryImpl get() {
    // Each get() asks the module for a repository again; any reuse of one instance has to come
    // from scoping outside this class.
    return provideLocalTimetableRepositoryImpl(appContextProvider.get());
  }

  public static TimetableRepositoryModule_ProvideLocalTimetableRepositoryImplFactory create(
      Provider<Context> appContextProvider) {
    return new TimetableRepositoryModule_ProvideLocalTimetableRepositoryImplFactory(appContextProvider);
  }

  public static TimetableLocalRepositoryImpl provideLocalTimetableRepositoryImpl(
      Context appContext) {
    // A null return from the module is turned into an exception here rather than passed on.
    return Preconditions.checkNotNullFromProvides(TimetableRepositoryModule.INSTANCE.provideLocalTimetableRepositoryImpl(appContext));
  }
}
