/*
 * Builds QuestionDetailViewModel for Dagger from six dependencies: the Application,
 * IFAQRepository, StudyAuthRemoteRepositoryImpl, QuestionLocalRepository,
 * LastSearchLocalRepository and DataStoreRepository. The factory stores one provider per
 * dependency and resolves nothing until get(). get() fetches all six and forwards them through
 * newInstance to the view model constructor. create() serves the component graph; newInstance
 * serves callers that already hold the objects.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionDetailViewModel_Factory implements Factory<QuestionDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFAQRepository> faqRepositoryProvider;

  /**
   * The auth dependency is typed as the concrete implementation rather than an interface, so the
   * graph has to be able to supply StudyAuthRemoteRepositoryImpl itself.
   */
  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<QuestionLocalRepository> questionLocalRepositoryProvider;

  private final Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * Only assigns the six providers; no dependency is resolved here, so building the factory has no
   * effect on the rest of the graph.
   */
  public QuestionDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<QuestionLocalRepository> questionLocalRepositoryProvider,
      Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.questionLocalRepositoryProvider = questionLocalRepositoryProvider;
    this.lastSearchLocalRepositoryProvider = lastSearchLocalRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public QuestionDetailViewModel get() {
    // Providers are resolved left to right in constructor-parameter order, so a provider that
    // throws stops the build before later dependencies are requested. The six positions must stay
    // in step with QuestionDetailViewModel's signature, since two of the local repositories are
    // easy to swap by mistake.
    return newInstance(appProvider.get(), faqRepositoryProvider.get(), authRepositoryProvider.get(), questionLocalRepositoryProvider.get(), lastSearchLocalRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static QuestionDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<QuestionLocalRepository> questionLocalRepositoryProvider,
      Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new QuestionDetailViewModel_Factory(appProvider, faqRepositoryProvider, authRepositoryProvider, questionLocalRepositoryProvider, lastSearchLocalRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Lets code that already has all six objects create the view model directly, without going
   * through any provider.
   */
  public static QuestionDetailViewModel newInstance(Application app, IFAQRepository faqRepository,
      StudyAuthRemoteRepositoryImpl authRepository,
      QuestionLocalRepository questionLocalRepository,
      LastSearchLocalRepository lastSearchLocalRepository,
      DataStoreRepository dataStoreRepository) {
    return new QuestionDetailViewModel(app, faqRepository, authRepository, questionLocalRepository, lastSearchLocalRepository, dataStoreRepository);
  }
}
