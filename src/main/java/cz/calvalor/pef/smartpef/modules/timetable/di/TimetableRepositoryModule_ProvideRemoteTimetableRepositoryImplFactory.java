/*
 * Supplies the TimetableRemoteRepository interface by passing the application Context from its
 * provider into TimetableRepositoryModule.INSTANCE.provideRemoteTimetableRepositoryImpl. Callers
 * see only the interface type, so the module decides which implementation is built.
 */
package cz.calvalor.pef.smartpef.modules.timetable.di;

import android.content.Context;

import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimetableRepositoryModule_ProvideRemoteTimetableRepositoryImplFactory implements Factory<TimetableRemoteRepository> {
  private final Provider<Context> appContextProvider;

  public TimetableRepositoryModule_ProvideRemoteTimetableRepositoryImplFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TimetableRemoteRepository get() {
    // The Context is resolved on each get(), right before the module call.
    return provideRemoteTimetableRepositoryImpl(appContextProvider.get());
  }

  public static TimetableRepositoryModule_ProvideRemoteTimetableRepositoryImplFactory create(
      Provider<Context> appContextProvider) {
    return new TimetableRepositoryModule_ProvideRemoteTimetableRepositoryImplFactory(appContextProvider);
  }

  public static TimetableRemoteRepository provideRemoteTimetableRepositoryImpl(Context appContext) {
    // checkNotNullFromProvides throws if the module returns null, so injection points never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(TimetableRepositoryModule.INSTANCE.provideRemoteTimetableRepositoryImpl(appContext));
  }
}
