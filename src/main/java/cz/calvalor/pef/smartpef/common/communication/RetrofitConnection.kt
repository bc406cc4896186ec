/*
 * Builds the Retrofit clients for the main REST API, the graduates API, two OpenID Connect token
 * endpoints and map images. Each companion getter creates a new OkHttpClient with a logging
 * interceptor and a new Retrofit instance on every read. The five clients share the same converter
 * setup and differ only in base URL and log level.
 */
package cz.calvalor.pef.smartpef.common.communication

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitConnection {
    companion object {
        /**
         * Also the base URL of mapImagesRetrofit below. Like every base URL here, it ends with a
         * slash, which Retrofit requires so that relative endpoint paths resolve under it.
         */
        const val MAP_IMAGES_URL = "https://api.unicampus.example/v1/map/images/"

        /**
         * The getter runs on every read, so two reads return two distinct Retrofit and
         * OkHttpClient objects, each with its own connection pool.
         */
        val retrofit: Retrofit
            get() {
                val interceptor = HttpLoggingInterceptor()
                // BASIC logs only the request line and response status, never headers or bodies.
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(interceptor)

                val builder = Retrofit.Builder()
                // Retrofit asks converter factories in the order they were added. The scalars
                // factory therefore handles String and primitive bodies as plain text, and only
                // other types fall through to Gson.
                builder
                    .baseUrl("https://api.unicampus.example/v1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                    .client(httpClient.build())

                return builder.build()
            }

        val absolventsRetrofit: Retrofit
            get() {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(interceptor)

                val builder = Retrofit.Builder()
                builder
                    .baseUrl("https://api.graduates.unicampus.example/v1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                    .client(httpClient.build())

                return builder.build()
            }

        /**
         * AuthAbsolventTokenInterceptor uses this for refresh calls. Its client carries only the
         * logging interceptor, so token requests never pass back through a refresh interceptor.
         */
        val absolventsAuthRetrofit: Retrofit
            get() {
                val interceptor = HttpLoggingInterceptor()
                // Token requests carry secrets, so bodies are not logged
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(interceptor)

                val builder = Retrofit.Builder()
                builder
                    .baseUrl("https://auth.unicampus.example/auth/realms/campus-graduates/protocol/openid-connect/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                    .client(httpClient.build())

                return builder.build()
            }

        /**
         * This has the same setup for the study realm and is used by AuthTokenInterceptor. The two
         * auth clients differ only in realm path.
         */
        val authRetrofit: Retrofit
            get() {
                val interceptor = HttpLoggingInterceptor()
                // Token requests carry secrets, so bodies are not logged
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(interceptor)

                val builder = Retrofit.Builder()
                builder
                    .baseUrl("https://auth.unicampus.example/auth/realms/campus/protocol/openid-connect/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                    .client(httpClient.build())

                return builder.build()
            }

        val mapImagesRetrofit: Retrofit
            get() {
                val interceptor = HttpLoggingInterceptor()
                // BODY logs headers and full request and response bodies, unlike the BASIC level
                // used by the other four clients.
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val httpClient = OkHttpClient.Builder()
                httpClient.addInterceptor(interceptor)

                val builder = Retrofit.Builder()
                builder
                    .baseUrl(MAP_IMAGES_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                    .client(httpClient.build())

                return builder.build()
            }
    }
}
