/*
 * Hilt module in the singleton component that supplies the graduate feature's API, its remote and
 * local repositories, and the auth token interceptor, each created once per application. The
 * interceptor is built from the application context, the API client wraps that interceptor, and
 * the remote repository wraps the API. The local repository wraps the DAO of the injected
 * AbsolventsDatabase.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.di

import android.content.Context

import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.common.communication.interceptor.AuthAbsolventTokenInterceptor
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsApi
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.database.AbsolventsDatabase
import cz.calvalor.pef.smartpef.modules.absolvents.database.AbsolventsLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.database.IAbsolventsLocalRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object AbsolventsRepositoryModule {

    @Provides
    @Singleton
    fun provideAbsolventRepository(absolventsAPI: AbsolventsApi): AbsolventsRemoteRepositoryImpl {
        return AbsolventsRemoteRepositoryImpl(absolventsAPI)
    }

    @Provides
    @Singleton
    fun provideAbsolventsLocalRepository(db: AbsolventsDatabase): IAbsolventsLocalRepository {
        return AbsolventsLocalRepositoryImpl(db.absolventsDao())
    }

    @Provides
    @Singleton
    fun provideAbsolventsAPI(
        tokenInterceptor: AuthAbsolventTokenInterceptor
    ): AbsolventsApi {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
        // OkHttp runs application interceptors in the order they are added, so logging sees each
        // request before the token interceptor handles it. BASIC logs only request and response
        // lines.
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(tokenInterceptor)

        // newBuilder keeps the shared instance's base URL and other settings and replaces only the
        // HTTP client.
        return RetrofitConnection.absolventsRetrofit.newBuilder()
            .client(client.build())
            .build()
            .create(AbsolventsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAbsolventInterceptor(@ApplicationContext appContext: Context): AuthAbsolventTokenInterceptor {
        return AuthAbsolventTokenInterceptor(appContext)
    }
}
