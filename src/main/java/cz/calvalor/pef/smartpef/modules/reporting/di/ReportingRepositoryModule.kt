/*
 * Registers singleton providers for the reporting module: the shared Retrofit instance builds one
 * ReportingApi, and that API is passed into the single IReportRepository implementation.
 */
package cz.calvalor.pef.smartpef.modules.reporting.di

import cz.calvalor.pef.smartpef.modules.reporting.communication.ReportingApi
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.ReportRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ReportingRepositoryModule {

    @Provides
    @Singleton
    fun provideReportingApi(retrofit: Retrofit): ReportingApi{
        // Retrofit builds the ReportingApi implementation at runtime from that interface's
        // annotations.
        return retrofit.create(ReportingApi::class.java)
    }

    @Provides
    @Singleton
    fun provideReportingRepository(
        reportingApi: ReportingApi
    ):IReportRepository{
        return ReportRepositoryImpl(
            api = reportingApi
        )
    }
}
