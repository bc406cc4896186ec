/*
 * Hilt module that turns the shared Retrofit instance into a ModuleIntroApi client and wraps that
 * client in a repository; both are created once and reused.
 */
package cz.calvalor.pef.smartpef.architecture.di

import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.ModuleIntroApi
import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository.ModuleIntroRepository
import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository.ModuleIntroRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ModuleIntroModule {

    @Provides
    @Singleton
    fun provideModuleIntroApi(retrofit: Retrofit): ModuleIntroApi {
        return retrofit.create(ModuleIntroApi::class.java)
    }

    @Provides
    @Singleton
    fun provideModuleIntroRepository(api: ModuleIntroApi): ModuleIntroRepository {
        return ModuleIntroRepositoryImpl(api)
    }
}
