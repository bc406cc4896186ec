/*
 * Produces the StudyApi by delegating to StudyRepositoryModule.provideStudyApi with a Retrofit
 * instance from the stored provider. get() resolves Retrofit on each call and routes it through
 * the static provideStudyApi.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.di;

import cz.calvalor.pef.smartpef.modules.compose_study.communication.StudyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StudyRepositoryModule_ProvideStudyApiFactory implements Factory<StudyApi> {
  private final Provider<Retrofit> retrofitProvider;

  public StudyRepositoryModule_ProvideStudyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudyApi get() {
    return provideStudyApi(retrofitProvider.get());
  }

  public static StudyRepositoryModule_ProvideStudyApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StudyRepositoryModule_ProvideStudyApiFactory(retrofitProvider);
  }

  public static StudyApi provideStudyApi(Retrofit retrofit) {
    // The module is reached through its INSTANCE field. A null result fails here with an exception
    // instead of reaching dependents.
    return Preconditions.checkNotNullFromProvides(StudyRepositoryModule.INSTANCE.provideStudyApi(retrofit));
  }
}
