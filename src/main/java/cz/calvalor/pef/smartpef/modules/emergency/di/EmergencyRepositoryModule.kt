/*
 * Registers application-wide singletons for Hilt, so the emergency API client and its repository
 * are each built once and shared by every injection site.
 */
package cz.calvalor.pef.smartpef.modules.emergency.di

import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyApi
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object EmergencyRepositoryModule {

    @Provides
    @Singleton
    fun provideEmergencyAPI(
        retrofit: Retrofit
    ): EmergencyApi {
        return retrofit.create(
            EmergencyApi::class.java
        )
    }

    @Provides
    @Singleton
    fun provideEmergencyRemoteRepository(emergencyApi: EmergencyApi): EmergencyRemoteRepository {
        return EmergencyRemoteRepositoryImpl(emergencyApi)
    }

}
