/*
 * Supplies the FAQ network API to Dagger: get() pulls a Retrofit instance from the injected
 * provider and hands it to the module singleton's provideFAQAPI, which builds the FAQApi.
 * checkNotNullFromProvides turns a null result from the module into an immediate failure instead
 * of letting null reach later injections.
 */
package cz.calvalor.pef.smartpef.modules.faq.di;

import cz.calvalor.pef.smartpef.modules.faq.communication.FAQApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FAQRepositoryModule_ProvideFAQAPIFactory implements Factory<FAQApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FAQRepositoryModule_ProvideFAQAPIFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQApi get() {
    // The Retrofit provider is queried on every call, so whether instances are shared depends on
    // that provider's scope.
    return provideFAQAPI(retrofitProvider.get());
  }

  public static FAQRepositoryModule_ProvideFAQAPIFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FAQRepositoryModule_ProvideFAQAPIFactory(retrofitProvider);
  }

  public static FAQApi provideFAQAPI(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FAQRepositoryModule.INSTANCE.provideFAQAPI(retrofit));
  }
}
