/*
 * Builds an IReportRepository by passing a ReportingApi to
 * ReportingRepositoryModule.provideReportingRepository. get() first takes the API from its
 * provider, so the API is fully resolved before the repository exists. It then delegates to the
 * static provideReportingRepository, which calls the module and refuses a null result.
 */
package cz.calvalor.pef.smartpef.modules.reporting.di;

import cz.calvalor.pef.smartpef.modules.reporting.communication.ReportingApi;
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportingRepositoryModule_ProvideReportingRepositoryFactory implements Factory<IReportRepository> {
  private final ReportingRepositoryModule module;

  private final Provider<ReportingApi> reportingApiProvider;

  public ReportingRepositoryModule_ProvideReportingRepositoryFactory(
      ReportingRepositoryModule module, Provider<ReportingApi> reportingApiProvider) {
    this.module = module;
    this.reportingApiProvider = reportingApiProvider;
  }

  @Override
  public IReportRepository get() {
    // Nothing is cached here. Each get() resolves the API again and asks the module for a
    // repository, so any sharing comes from the providers' scopes.
    return provideReportingRepository(module, reportingApiProvider.get());
  }

  public static ReportingRepositoryModule_ProvideReportingRepositoryFactory create(
      ReportingRepositoryModule module, Provider<ReportingApi> reportingApiProvider) {
    return new ReportingRepositoryModule_ProvideReportingRepositoryFactory(module, reportingApiProvider);
  }

  public static IReportRepository provideReportingRepository(ReportingRepositoryModule instance,
      ReportingApi reportingApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never see a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideReportingRepository(reportingApi));
  }
}
