/*
 * Builds a ReportingApi by passing a Retrofit instance to
 * ReportingRepositoryModule.provideReportingApi. get() takes Retrofit from its provider and
 * delegates to the static provideReportingApi, which calls the module and rejects a null result.
 */
package cz.calvalor.pef.smartpef.modules.reporting.di;

import cz.calvalor.pef.smartpef.modules.reporting.communication.ReportingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReportingRepositoryModule_ProvideReportingApiFactory implements Factory<ReportingApi> {
  private final ReportingRepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReportingRepositoryModule_ProvideReportingApiFactory(ReportingRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportingApi get() {
    // Retrofit is resolved before the module runs, and nothing is cached. Every get() calls the
    // module again and yields whatever it returns.
    return provideReportingApi(module, retrofitProvider.get());
  }

  public static ReportingRepositoryModule_ProvideReportingApiFactory create(
      ReportingRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new ReportingRepositoryModule_ProvideReportingApiFactory(module, retrofitProvider);
  }

  public static ReportingApi provideReportingApi(ReportingRepositoryModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null ReportingApi never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideReportingApi(retrofit));
  }
}
