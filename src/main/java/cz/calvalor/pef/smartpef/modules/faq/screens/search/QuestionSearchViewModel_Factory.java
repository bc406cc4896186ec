/*
 * Builds a QuestionSearchViewModel for Dagger from three providers: an Application, an
 * IFAQRepository and a LastSearchLocalRepository. The providers are stored once at construction.
 * Each get() call asks all three again and constructs a fresh view model, so any sharing of
 * dependencies comes from the providers themselves.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository;
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionSearchViewModel_Factory implements Factory<QuestionSearchViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFAQRepository> faqRepositoryProvider;

  private final Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider;

  public QuestionSearchViewModel_Factory(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider) {
    this.appProvider = appProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.lastSearchLocalRepositoryProvider = lastSearchLocalRepositoryProvider;
  }

  @Override
  public QuestionSearchViewModel get() {
    // The providers are read in constructor-argument order: application, FAQ repository, then
    // last-search repository.
    return newInstance(appProvider.get(), faqRepositoryProvider.get(), lastSearchLocalRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers; nothing is resolved until get() is
   * called.
   */
  public static QuestionSearchViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider,
      Provider<LastSearchLocalRepository> lastSearchLocalRepositoryProvider) {
    return new QuestionSearchViewModel_Factory(appProvider, faqRepositoryProvider, lastSearchLocalRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without going
   * through providers.
   */
  public static QuestionSearchViewModel newInstance(Application app,
      IFAQRepository faqRepository, LastSearchLocalRepository lastSearchLocalRepository) {
    return new QuestionSearchViewModel(app, faqRepository, lastSearchLocalRepository);
  }
}
