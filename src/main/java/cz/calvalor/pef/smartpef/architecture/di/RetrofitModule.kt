/*
 * Hilt module assembling the app's Retrofit client: the injected AuthTokenInterceptor and a
 * logging interceptor go into an OkHttp client, which is attached to a copy of
 * RetrofitConnection's shared Retrofit. NetworkResources is exposed too.
 */
package cz.calvalor.pef.smartpef.architecture.di

import android.content.Context

import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.common.communication.interceptor.AuthTokenInterceptor
import cz.calvalor.pef.smartpef.compose.utils.NetworkResources

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    @Provides
    @Singleton
    fun provideInterceptor(@ApplicationContext appContext: Context) = AuthTokenInterceptor(appContext)

    @Provides
    @Singleton
    fun provideRetrofit(tokenInterceptor: AuthTokenInterceptor): Retrofit {
        // BASIC logs only the request line and response status, never headers or bodies.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        // Application interceptors run in the order added, so logging sees each request before the
        // token interceptor changes it.
        val client = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(tokenInterceptor)
            .build()

        // newBuilder keeps the base URL and converters of RetrofitConnection.retrofit and swaps
        // only the HTTP client, leaving that shared instance unchanged.
        return RetrofitConnection.retrofit
            .newBuilder()
            .client(client)
            .build()
    }
    @Provides
    @Singleton
    fun provideNetworkResources() = NetworkResources
}
