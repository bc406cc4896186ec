/*
 * Hilt module installed in the singleton component that supplies the timetable's network and
 * storage objects for the app's lifetime. The Retrofit instance, provided elsewhere, creates
 * TimetableAPI, which is then wrapped in TimetableRepositoryImpl and exposed as
 * ITimetableRepository. The remote and local repositories are built from the application context.
 * Every provider is @Singleton, so each object is built once and reused.
 */
package cz.calvalor.pef.smartpef.modules.timetable.di

import android.app.Application
import android.content.Context

import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableAPI
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.TimetableRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object TimetableRepositoryModule {

    @Provides
    @Singleton
    fun provideTimetableApi(retrofit: Retrofit): TimetableAPI {
        return retrofit.create(TimetableAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideFacultyRepositoryImpl(timetableApi: TimetableAPI): ITimetableRepository {
        return TimetableRepositoryImpl(timetableApi)
    }

    @Provides
    @Singleton
    fun provideRemoteTimetableRepositoryImpl(
        @ApplicationContext appContext: Context
    ): TimetableRemoteRepository {
        return TimetableRemoteRepositoryImpl(
            context = appContext,
        )
    }

    @Provides
    @Singleton
    fun provideLocalTimetableRepositoryImpl(
        @ApplicationContext appContext: Context
    ): TimetableLocalRepositoryImpl{
        // An Android app's application context is its Application object, which is what this cast
        // relies on. TimetableLocalRepositoryImpl needs an Application to reach AppDatabase.
        val appRef = appContext.applicationContext as Application
        return TimetableLocalRepositoryImpl(
            app = appRef,
        )
    }
}
