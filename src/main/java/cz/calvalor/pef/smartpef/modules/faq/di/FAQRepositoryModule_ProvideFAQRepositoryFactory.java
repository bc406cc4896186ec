/*
 * Builds the FAQ repository on demand: get() obtains a FAQApi from its provider, passes it to the
 * module singleton's provideFAQRepository, and returns the result typed as IFAQRepository. Each
 * get() call resolves an API instance first, so this factory sits downstream of the FAQApi
 * factory. A null returned by the module throws rather than being injected.
 */
package cz.calvalor.pef.smartpef.modules.faq.di;

import cz.calvalor.pef.smartpef.modules.faq.communication.FAQApi;
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FAQRepositoryModule_ProvideFAQRepositoryFactory implements Factory<IFAQRepository> {
  private final Provider<FAQApi> faqApiProvider;

  public FAQRepositoryModule_ProvideFAQRepositoryFactory(Provider<FAQApi> faqApiProvider) {
    this.faqApiProvider = faqApiProvider;
  }

  @Override
  public IFAQRepository get() {
    return provideFAQRepository(faqApiProvider.get());
  }

  public static FAQRepositoryModule_ProvideFAQRepositoryFactory create(
      Provider<FAQApi> faqApiProvider) {
    return new FAQRepositoryModule_ProvideFAQRepositoryFactory(faqApiProvider);
  }

  public static IFAQRepository provideFAQRepository(FAQApi faqApi) {
    return Preconditions.checkNotNullFromProvides(FAQRepositoryModule.INSTANCE.provideFAQRepository(faqApi));
  }
}
