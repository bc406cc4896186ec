/*
 * Supplies the IStudyRemoteRepository binding. It takes a StudyApi from its provider and passes it
 * to StudyRepositoryModule.provideStudyRepository, so callers receive the interface type rather
 * than a concrete class.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.di;

import cz.calvalor.pef.smartpef.modules.compose_study.communication.StudyApi;
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudyRepositoryModule_ProvideStudyRepositoryFactory implements Factory<IStudyRemoteRepository> {
  private final Provider<StudyApi> studyApiProvider;

  public StudyRepositoryModule_ProvideStudyRepositoryFactory(Provider<StudyApi> studyApiProvider) {
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public IStudyRemoteRepository get() {
    // The StudyApi provider is resolved on every call, and nothing is cached in this factory.
    return provideStudyRepository(studyApiProvider.get());
  }

  public static StudyRepositoryModule_ProvideStudyRepositoryFactory create(
      Provider<StudyApi> studyApiProvider) {
    return new StudyRepositoryModule_ProvideStudyRepositoryFactory(studyApiProvider);
  }

  public static IStudyRemoteRepository provideStudyRepository(StudyApi studyApi) {
    // checkNotNullFromProvides rejects a null return from the module method with an exception, so
    // dependents never receive null from this path.
    return Preconditions.checkNotNullFromProvides(StudyRepositoryModule.INSTANCE.provideStudyRepository(studyApi));
  }
}
