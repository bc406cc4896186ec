/*
 * Hilt module binding app-wide singletons built from the application context: the application
 * itself, a DataStore repository, an alarm scheduler and the plain Context. Each provider runs
 * once per SingletonComponent, so every injection site shares the same instance.
 */
package cz.calvalor.pef.smartpef.architecture.di

import android.content.Context

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext context: Context): SmartPEFApplication {
        // Throws ClassCastException if the application context is not a SmartPEFApplication, for
        // example when the manifest names another Application class.
        return context as SmartPEFApplication
    }

    @Provides
    @Singleton
    fun provideDataStoreRepository(@ApplicationContext context: Context): DataStoreRepository {
        return DataStoreRepositoryImpl(context)
    }

    @Provides
    @Singleton
    fun provideAlarmScheduler(@ApplicationContext context: Context): AndroidAlarmScheduler {
        return AndroidAlarmScheduler(context)
    }
    @Provides
    @Singleton
    fun provideAppContext(@ApplicationContext context: Context): Context {
        return context
    }
}
