/*
 * Registers app-wide Hilt bindings for study data access: the shared Retrofit instance is turned
 * into a StudyApi proxy, which StudyRemoteRepositoryImpl wraps and exposes as
 * IStudyRemoteRepository, each built once per singleton component.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.di

import cz.calvalor.pef.smartpef.modules.compose_study.communication.StudyApi
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.StudyRemoteRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object StudyRepositoryModule {

    @Provides
    @Singleton
    fun provideStudyApi(retrofit: Retrofit): StudyApi {
        return retrofit.create(StudyApi::class.java)
    }

    @Provides
    @Singleton
    fun provideStudyRepository(studyApi: StudyApi): IStudyRemoteRepository {
        return StudyRemoteRepositoryImpl(studyApi)
    }
}
