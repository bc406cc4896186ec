/*
 * Hilt module providing four remote and token repositories as singletons, each built with a
 * no-argument constructor and no injected dependencies.
 */
package cz.calvalor.pef.smartpef.architecture.di

import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Bound under the concrete Impl type, so consumers must request StudyAuthRemoteRepositoryImpl
     * itself; a request for an interface finds no binding here.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(): StudyAuthRemoteRepositoryImpl {
        return StudyAuthRemoteRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideStudyAuthRepositoryImpl(): StudyAuthRepositoryImpl {
        return StudyAuthRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideTokenCommunicationRepositoryImpl(): TokenCommunicationRepositoryImpl {
        return TokenCommunicationRepositoryImpl()
    }

    /**
     * The same concrete-type binding holds here and for the other providers in this module.
     */
    @Provides
    @Singleton
    fun provideAbsolventsAuthRemoteRepositoryImpl(): AbsolventsAuthRemoteRepositoryImpl {
        return AbsolventsAuthRemoteRepositoryImpl()
    }
}
