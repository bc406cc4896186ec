/*
 * Creates CategoryDetailViewModel instances for Dagger by resolving an Application and an
 * IFAQRepository from two providers and passing them to the view model constructor. create() wraps
 * the providers for use in the component graph. The static newInstance() lets callers that already
 * hold both objects build the view model directly, without providers.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.categories;

import android.app.Application;

import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailViewModel_Factory implements Factory<CategoryDetailViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<IFAQRepository> faqRepositoryProvider;

  public CategoryDetailViewModel_Factory(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider) {
    this.appProvider = appProvider;
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  @Override
  public CategoryDetailViewModel get() {
    // Both providers are queried afresh on every call, application first, matching the order of
    // the view model constructor's parameters.
    return newInstance(appProvider.get(), faqRepositoryProvider.get());
  }

  public static CategoryDetailViewModel_Factory create(Provider<Application> appProvider,
      Provider<IFAQRepository> faqRepositoryProvider) {
    return new CategoryDetailViewModel_Factory(appProvider, faqRepositoryProvider);
  }

  public static CategoryDetailViewModel newInstance(Application app,
      IFAQRepository faqRepository) {
    return new CategoryDetailViewModel(app, faqRepository);
  }
}
