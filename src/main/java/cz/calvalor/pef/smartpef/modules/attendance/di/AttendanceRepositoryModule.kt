/*
 * Hilt module, installed in the singleton component, that wires the attendance feature. It builds
 * two Retrofit API clients, wraps them in the remote and auth repositories, and puts a local
 * repository over the Room DAO. Every provider is @Singleton, so one instance of each is shared
 * across the app. The auth repository also gets DataStoreRepository. Only the attendance client
 * attaches AttendanceBearerTokenInterceptor to its requests.
 */
package cz.calvalor.pef.smartpef.modules.attendance.di

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceApi
import cz.calvalor.pef.smartpef.modules.attendance.communication.AttendanceAuthApi
import cz.calvalor.pef.smartpef.modules.attendance.communication.interceptor.AttendanceBearerTokenInterceptor
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository
import cz.calvalor.pef.smartpef.modules.attendance.database.LocalAttendanceRepositoryImpl
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository
import cz.calvalor.pef.smartpef.modules.attendance.repository.RemoteAttendanceAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.attendance.repository.RemoteAttendanceRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AttendanceRepositoryModule {

    @Provides
    @Singleton
    fun providesAttendanceApi(
        retrofit: Retrofit
    ): AttendanceApi {
        // A new interceptor instance is made on each call of this provider, but @Singleton means
        // that happens once.
        val attendanceBearerTokenInterceptor = AttendanceBearerTokenInterceptor()
        // Builds a dedicated Retrofit with its own base URL and OkHttp client. Gson converts JSON
        // bodies to and from the API's types.
        val attendanceRetrofit = Retrofit.Builder()
            .baseUrl("https://attendance.example/")
            .client(
                OkHttpClient.Builder().apply {
                    // Application interceptors run in the order they are added, so the token
                    // interceptor runs before logging. BASIC logs only request and response lines,
                    // not headers or bodies.
                    addInterceptor(attendanceBearerTokenInterceptor)
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    })
                    // Connect, read and write are each bounded separately at 15 seconds.
                    connectTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                }.build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return attendanceRetrofit.create(AttendanceApi::class.java)
    }

    @Provides
    @Singleton
    fun providesAttendanceAuthApi(
        retrofit: Retrofit
    ): AttendanceAuthApi {
        // This client sets no timeouts, so OkHttp's defaults apply, and it adds no bearer token
        // interceptor.
        val attendanceAuthRetrofit = Retrofit.Builder()
            .baseUrl("https://auth.example/auth/realms/portal/protocol/openid-connect/")
            .client(
                OkHttpClient.Builder().apply {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    })
                }.build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return attendanceAuthRetrofit.create(AttendanceAuthApi::class.java)
    }

    @Provides
    @Singleton
    fun providesAttendanceRepository(
        attendanceApi: AttendanceApi,
    ): IRemoteAttendanceRepository {
        // The remote repository depends only on the token-carrying attendance API built above.
        return RemoteAttendanceRepositoryImpl(attendanceApi)
    }


    @Provides
    @Singleton
    fun providesAttendanceAuthRepository(
        attendanceAuthApi: AttendanceAuthApi,
        dataStoreRepository: DataStoreRepository
    ): IAttendanceAuthRepository {
        return RemoteAttendanceAuthRepositoryImpl(attendanceAuthApi, dataStoreRepository)
    }



    @Provides
    @Singleton
    fun providesAttendanceDao(
        database: AppDatabase
    ): AttendanceDao {
        // The DAO is taken from the injected AppDatabase, so it shares that database instance.
        return database.dayTemplateDao()
    }

    @Provides
    @Singleton
    fun providesAttendanceLocalRepository(
        attendanceDao: AttendanceDao
    ): ILocalAttendanceRepository {
        // The local repository reads and writes through this single shared DAO.
        return LocalAttendanceRepositoryImpl(attendanceDao)
    }
}
