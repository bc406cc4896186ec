/*
 * Creates TimetableEventDetailViewModel objects for Dagger from three providers: the Application,
 * the local timetable repository and the alarm scheduler. The constructor only stores the
 * providers. Each get() resolves all three and passes them to newInstance in that order, and
 * newInstance calls the view model constructor. create gives the same setup as a static method.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableEventDetailViewModel_Factory implements Factory<TimetableEventDetailViewModel> {
  private final Provider<Application> appProvider;

  /**
   * Declared as the concrete TimetableLocalRepositoryImpl, not an interface, so the graph must
   * hold a binding for that exact class.
   */
  private final Provider<TimetableLocalRepositoryImpl> localRepositoryProvider;

  private final Provider<AndroidAlarmScheduler> schedulerProvider;

  public TimetableEventDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<AndroidAlarmScheduler> schedulerProvider) {
    this.appProvider = appProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TimetableEventDetailViewModel get() {
    // Every provider is asked again on each call. The argument order (app, repository, scheduler)
    // must match newInstance's parameters.
    return newInstance(appProvider.get(), localRepositoryProvider.get(), schedulerProvider.get());
  }

  public static TimetableEventDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<TimetableLocalRepositoryImpl> localRepositoryProvider,
      Provider<AndroidAlarmScheduler> schedulerProvider) {
    return new TimetableEventDetailViewModel_Factory(appProvider, localRepositoryProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static TimetableEventDetailViewModel newInstance(Application app,
      TimetableLocalRepositoryImpl localRepository, AndroidAlarmScheduler scheduler) {
    return new TimetableEventDetailViewModel(app, localRepository, scheduler);
  }
}
