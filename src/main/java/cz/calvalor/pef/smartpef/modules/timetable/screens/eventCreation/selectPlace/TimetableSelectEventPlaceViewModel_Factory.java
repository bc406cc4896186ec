/*
 * Builds TimetableSelectEventPlaceViewModel instances for Dagger from an Application provider and
 * a remote repository provider. On each get call the factory takes one value from each provider,
 * in that order, and passes them to the constructor. create wraps the providers in a new factory,
 * and newInstance builds the view model from ready values.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableSelectEventPlaceViewModel_Factory implements Factory<TimetableSelectEventPlaceViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ITimetableRepository> remoteRepositoryProvider;

  public TimetableSelectEventPlaceViewModel_Factory(Provider<Application> appProvider,
      Provider<ITimetableRepository> remoteRepositoryProvider) {
    this.appProvider = appProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public TimetableSelectEventPlaceViewModel get() {
    // Both providers are asked again on every call, so any sharing of the repository comes from
    // the provider's scope.
    return newInstance(appProvider.get(), remoteRepositoryProvider.get());
  }

  public static TimetableSelectEventPlaceViewModel_Factory create(Provider<Application> appProvider,
      Provider<ITimetableRepository> remoteRepositoryProvider) {
    return new TimetableSelectEventPlaceViewModel_Factory(appProvider, remoteRepositoryProvider);
  }

  public static TimetableSelectEventPlaceViewModel newInstance(Application app,
      ITimetableRepository remoteRepository) {
    return new TimetableSelectEventPlaceViewModel(app, remoteRepository);
  }
}
