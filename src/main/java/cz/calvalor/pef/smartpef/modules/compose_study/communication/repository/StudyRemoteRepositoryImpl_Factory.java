/*
 * Builds StudyRemoteRepositoryImpl from a StudyApi. create() wraps the StudyApi provider, and each
 * get() fetches an API instance and passes it to newInstance, which calls the repository
 * constructor.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.communication.repository;

import cz.calvalor.pef.smartpef.modules.compose_study.communication.StudyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyRemoteRepositoryImpl_Factory implements Factory<StudyRemoteRepositoryImpl> {
  private final Provider<StudyApi> studyApiProvider;

  public StudyRemoteRepositoryImpl_Factory(Provider<StudyApi> studyApiProvider) {
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public StudyRemoteRepositoryImpl get() {
    // Nothing is cached here, so each call yields a new repository object.
    return newInstance(studyApiProvider.get());
  }

  public static StudyRemoteRepositoryImpl_Factory create(Provider<StudyApi> studyApiProvider) {
    return new StudyRemoteRepositoryImpl_Factory(studyApiProvider);
  }

  public static StudyRemoteRepositoryImpl newInstance(StudyApi studyApi) {
    return new StudyRemoteRepositoryImpl(studyApi);
  }
}
