/*
 * Builds ComposeDashboardViewModel instances for Dagger. The view model needs a
 * StudyAuthRepositoryImpl, which it gets from the provider held by this factory. create wraps that
 * provider in a new factory, and get takes a repository from it and passes it to newInstance.
 * newInstance only calls the constructor, so it also works without a provider.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity;

import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeDashboardViewModel_Factory implements Factory<ComposeDashboardViewModel> {
  private final Provider<StudyAuthRepositoryImpl> authRepositoryProvider;

  public ComposeDashboardViewModel_Factory(
      Provider<StudyAuthRepositoryImpl> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ComposeDashboardViewModel get() {
    // The repository is fetched on each call and never cached in the factory.
    return newInstance(authRepositoryProvider.get());
  }

  public static ComposeDashboardViewModel_Factory create(
      Provider<StudyAuthRepositoryImpl> authRepositoryProvider) {
    return new ComposeDashboardViewModel_Factory(authRepositoryProvider);
  }

  public static ComposeDashboardViewModel newInstance(StudyAuthRepositoryImpl authRepository) {
    return new ComposeDashboardViewModel(authRepository);
  }
}
