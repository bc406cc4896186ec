/*
 * Koin network wiring for on-boarding: a BASIC logging interceptor feeds an OkHttpClient, which
 * feeds one shared Retrofit instance that generates the OnBoardingApi and MapApi service
 * implementations. Each definition resolves its dependency by type through get(), so resolving an
 * API pulls the chain from the interceptor up to Retrofit.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.di

import cz.calvalor.pef.smartpef.modules.map.api.MapApi
import cz.calvalor.pef.smartpef.modules.onBoarding.communication.OnBoardingApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val onBoardingNetworkModule = module {
    // Network
    factory { provideInterceptor() }
    factory { provideOkHttpClient(get()) }
    // single caches Retrofit, so the interceptor and client factories run only the first time it
    // is resolved, and later API lookups reuse that one client.
    single { provideRetrofit(get()) }
    // factory builds a new Retrofit service proxy on each injection, and every proxy is backed by
    // the same Retrofit.
    factory { provideOnBoardingApi(get()) }
    factory { provideMapApi(get()) }
}

fun provideInterceptor(): HttpLoggingInterceptor {
    val interceptor = HttpLoggingInterceptor()
    // BASIC logs only the request line and response status, never headers or bodies.
    interceptor.level = HttpLoggingInterceptor.Level.BASIC
    return interceptor
}

fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .build()
}

fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
    // Retrofit requires the base URL to end in a slash, and the relative endpoint paths in the API
    // interfaces resolve against it; Gson converts the JSON bodies.
    return Retrofit.Builder()
        .baseUrl("https://api.campus.example/v1/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideOnBoardingApi(retrofit: Retrofit): OnBoardingApi {
    return retrofit.create(OnBoardingApi::class.java)
}

fun provideMapApi(retrofit: Retrofit): MapApi {
    return retrofit.create(MapApi::class.java)
}
