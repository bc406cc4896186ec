/*
 * Provides the news module's singletons to Hilt: the DAO comes from the shared AppDatabase,
 * Retrofit builds the NewsApi, and each repository wraps one of them. The remote repository is
 * bound to the NewsRepository interface.
 */
package cz.calvalor.pef.smartpef.modules.news.di

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.news.communication.NewsApi
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepositoryImpl
import cz.calvalor.pef.smartpef.modules.news.database.NewsDao
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NewsRepositoryModule {

    @Provides
    @Singleton
    fun provideNewsDao(database: AppDatabase): NewsDao {
        return database.newsDao()
    }

    @Provides
    @Singleton
    fun provideNewsApi(retrofit: Retrofit): NewsApi {
        // Retrofit builds the implementation from the interface's annotations, and the singleton
        // scope keeps one instance for the whole app.
        return retrofit.create(NewsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNewsRemoteRepository(newsApi: NewsApi): NewsRepository {
        return NewsRepositoryImpl(newsApi)
    }

    @Provides
    @Singleton
    fun provideNewsLocalRepository(newsDao: NewsDao): NewsLocalRepositoryImpl {
        return NewsLocalRepositoryImpl(newsDao)
    }
}
