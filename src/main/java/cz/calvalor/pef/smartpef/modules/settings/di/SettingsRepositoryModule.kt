/*
 * Hilt module, installed in the application-wide singleton component, that builds the settings and
 * about data layers. A Retrofit instance in the graph yields the SettingsApi proxy, which Dagger
 * then injects into SettingsRemoteRepositoryImpl. AboutRemoteRepositoryImpl receives only the
 * application context. Every binding is scoped @Singleton, so all injection sites share one
 * instance for the process lifetime.
 */
package cz.calvalor.pef.smartpef.modules.settings.di

import android.content.Context

import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository
import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsApi
import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsRemoteRepository
import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsRemoteRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object SettingsRepositoryModule {

    /* ***************************************************
    *                   Settings
    * ***************************************************/
    @Provides
    @Singleton
    fun provideEmergencyAPI(
        retrofit: Retrofit
    ): SettingsApi {
        // Retrofit builds a runtime implementation of the SettingsApi interface from its
        // annotations, using the injected instance's base URL and converters.
        return retrofit.create(SettingsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEmergencyRemoteRepository(
        settingsApi: SettingsApi
    ): SettingsRemoteRepository {
        // Dagger resolves settingsApi from the provider above, so the repository and any direct
        // SettingsApi injection share the same proxy.
        return SettingsRemoteRepositoryImpl(
            settingsApi = settingsApi
        )
    }

    /* ***************************************************
    *                   About
    * ***************************************************/
    @Provides
    @Singleton
    fun provideAboutRemoteRepository(
        @ApplicationContext app: Context
    ): AboutRemoteRepository {
        // The @ApplicationContext qualifier supplies the application context, which lives as long
        // as this singleton, unlike an activity context.
        return AboutRemoteRepositoryImpl(
            app = app
        )
    }

}
