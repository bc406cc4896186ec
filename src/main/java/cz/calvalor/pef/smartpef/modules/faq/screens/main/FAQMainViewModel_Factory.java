/*
 * Constructs FAQMainViewModel for Dagger from four dependencies: the Application, IFAQRepository,
 * QuestionLocalRepository and DataStoreRepository. The factory keeps only providers, so nothing is
 * resolved when it is built. Every get() call resolves all four and passes them to newInstance,
 * which invokes the view model constructor.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FAQMainViewModel_Factory implements Factory<FAQMainViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFAQRepository> faqRepositoryProvider;

  private final Provider<QuestionLocalRepository> questionLocalRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * Only stores the four provider references; resolution is deferred until get(), so constructing
   * the factory cannot fail on a missing dependency.
   */
  public FAQMainViewModel_Factory(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<QuestionLocalRepository> questionLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.questionLocalRepositoryProvider = questionLocalRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public FAQMainViewModel get() {
    // Each call resolves all four providers again, in the constructor's parameter order:
    // application first and data store last. If one provider throws, the providers after it are
    // never asked.
    return newInstance(appProvider.get(), faqRepositoryProvider.get(), questionLocalRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static FAQMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<QuestionLocalRepository> questionLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new FAQMainViewModel_Factory(appProvider, faqRepositoryProvider, questionLocalRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Usable directly when the caller already holds all four dependencies, bypassing the providers
   * entirely.
   */
  public static FAQMainViewModel newInstance(Application app, IFAQRepository faqRepository,
      QuestionLocalRepository questionLocalRepository, DataStoreRepository dataStoreRepository) {
    return new FAQMainViewModel(app, faqRepository, questionLocalRepository, dataStoreRepository);
  }
}
