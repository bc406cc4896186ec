/*
 * Wires the warnings data layer into Hilt's application-wide graph: a Retrofit instance becomes
 * one WarningsAPI, which in turn feeds a single WarningsRepositoryImpl exposed as
 * WarningsRepository.
 */
package cz.calvalor.pef.smartpef.modules.warnings.di

import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object WarningsRepositoryModule {

    @Singleton
    @Provides
    fun provideWarningsAPI(
        retrofit: Retrofit
    ): WarningsAPI {
        // Retrofit builds the implementation from WarningsAPI's annotations, so Hilt must be able
        // to supply a Retrofit in SingletonComponent or the graph fails to build.
        return retrofit.create(WarningsAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideWarningsRemoteRepository(
        warningsApi: WarningsAPI,
    ): WarningsRepository {
        // Callers inject the WarningsRepository interface, so only this line names the
        // implementation.
        return WarningsRepositoryImpl(warningsApi = warningsApi)
    }
}
