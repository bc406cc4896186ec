/*
 * Supplies the map API and repository to Hilt's application-wide component, where Retrofit
 * generates the MapApi implementation, which is then wrapped in MapRepositoryImpl.
 */
package cz.calvalor.pef.smartpef.modules.map.di

import cz.calvalor.pef.smartpef.modules.map.api.MapApi
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object MapRepositoryModuleHilt {

    @Singleton
    @Provides
    fun provideMapApi(retrofit: Retrofit) : MapApi {
        return retrofit.create(MapApi::class.java)
    }

    /**
     * Depends on provideMapApi for its argument, so both share the same MapApi.
     */
    @Singleton
    @Provides
    fun provideMapRepository(mapApi: MapApi) : MapRepository {
        return MapRepositoryImpl(mapApi)
    }

}
