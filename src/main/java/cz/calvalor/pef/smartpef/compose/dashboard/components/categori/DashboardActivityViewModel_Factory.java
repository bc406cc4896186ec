/*
 * Builds DashboardActivityViewModel instances for Dagger. The view model is constructed with a
 * StudyAuthRepositoryImpl, which comes from the provider this factory holds. create wraps that
 * provider, and each get call takes a repository from it and hands it to newInstance. newInstance
 * only calls the constructor, so callers that already have a repository can use it on its own.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.components.categori;

import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardActivityViewModel_Factory implements Factory<DashboardActivityViewModel> {
  private final Provider<StudyAuthRepositoryImpl> authRepositoryProvider;

  public DashboardActivityViewModel_Factory(
      Provider<StudyAuthRepositoryImpl> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DashboardActivityViewModel get() {
    // A new provider lookup happens on each call, and nothing is cached here.
    return newInstance(authRepositoryProvider.get());
  }

  public static DashboardActivityViewModel_Factory create(
      Provider<StudyAuthRepositoryImpl> authRepositoryProvider) {
    return new DashboardActivityViewModel_Factory(authRepositoryProvider);
  }

  public static DashboardActivityViewModel newInstance(StudyAuthRepositoryImpl authRepository) {
    return new DashboardActivityViewModel(authRepository);
  }
}
