/*
 * Supplies an ITimetableRepository for dependency injection: get() pulls a TimetableAPI from its
 * provider and passes it to TimetableRepositoryModule.INSTANCE.provideFacultyRepositoryImpl. The
 * static provide method lets callers that already hold an API skip the provider, and
 * checkNotNullFromProvides turns a null result into an exception instead of injecting null.
 */
package cz.calvalor.pef.smartpef.modules.timetable.di;

import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository;
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimetableRepositoryModule_ProvideFacultyRepositoryImplFactory implements Factory<ITimetableRepository> {
  private final Provider<TimetableAPI> timetableApiProvider;

  public TimetableRepositoryModule_ProvideFacultyRepositoryImplFactory(
      Provider<TimetableAPI> timetableApiProvider) {
    this.timetableApiProvider = timetableApiProvider;
  }

  @Override
  public ITimetableRepository get() {
    // The API provider is queried on every get(); whether the same instance returns depends on
    // that provider's scope.
    return provideFacultyRepositoryImpl(timetableApiProvider.get());
  }

  public static TimetableRepositoryModule_ProvideFacultyRepositoryImplFactory create(
      Provider<TimetableAPI> timetableApiProvider) {
    return new TimetableRepositoryModule_ProvideFacultyRepositoryImplFactory(timetableApiProvider);
  }

  public static ITimetableRepository provideFacultyRepositoryImpl(TimetableAPI timetableApi) {
    return Preconditions.checkNotNullFromProvides(TimetableRepositoryModule.INSTANCE.provideFacultyRepositoryImpl(timetableApi));
  }
}
