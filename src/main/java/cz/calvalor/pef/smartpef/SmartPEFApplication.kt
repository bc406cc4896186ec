/*
 * Sets up process-wide services once the app starts: a job manager, a Koin container holding the
 * onboarding and map modules, offline persistence for the Firebase database, and a static
 * application context. It also supplies the WorkManager configuration and builds the Coil image
 * loader with size-bounded memory and disk caches. The companion holds state shared across the
 * whole process. appContext stays null until onCreate has run, so any reader called earlier gets
 * null.
 */
package cz.calvalor.pef.smartpef

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import cz.calvalor.pef.smartpef.common.intro.about.AboutServiceLocator
import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository
import cz.calvalor.pef.smartpef.modules.map.di.mapAppModule
import cz.calvalor.pef.smartpef.modules.map.di.mapRepositoryModule
import cz.calvalor.pef.smartpef.modules.map.di.mapViewModelModule
import cz.calvalor.pef.smartpef.modules.onBoarding.di.onBoardingAppModule
import cz.calvalor.pef.smartpef.modules.onBoarding.di.onBoardingNetworkModule
import cz.calvalor.pef.smartpef.modules.onBoarding.di.onBoardingRepositoryModule
import cz.calvalor.pef.smartpef.modules.onBoarding.di.onBoardingViewModelModule
import dagger.hilt.android.HiltAndroidApp
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

@HiltAndroidApp(Application::class)
class SmartPEFApplication : Hilt_SmartPEFApplication(), ImageLoaderFactory, Configuration.Provider {

    companion object {
        /**
         * Only onCreate assigns this, and it stores the application context rather than an
         * Activity. The private setter keeps every other class from replacing it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var appContext: Context? = null
            private set

        /**
         * These are plain process-wide flags with no synchronization, and this class never changes
         * them.
         */
        var dashboardActive = false
        var studyMainActive = false
    }

    /**
     * Delegates to AboutServiceLocator, passing this application as the context. The nullable
     * result comes straight from that locator.
     */
    fun getRepository(): AboutRemoteRepository? {
        return AboutServiceLocator.provideAboutRemoteRepository(this)
    }

    override fun onCreate() {
        super.onCreate()

        /* Create the manager of jobs */
        JobManager.create(this)

        // Koin allows startKoin only once per process, and onCreate runs once per process. Koin
        // logging is limited to errors.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@SmartPEFApplication)
            modules(
                listOf(
                    onBoardingNetworkModule,
                    onBoardingRepositoryModule,
                    onBoardingViewModelModule,
                    onBoardingAppModule,

                    mapRepositoryModule,
                    mapViewModelModule,
                    mapAppModule
                )
            )
        }

        // getInstance needs a default Firebase app, so persistence is switched on only when one
        // exists. setPersistenceEnabled must come before any other use of the database instance,
        // which is why it is called here.
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true)
        }

        // This is assigned last, so code run by the steps above still sees null.
        appContext = applicationContext
    }

    /**
     * WorkManager starts on its first use (the study and timetable workers) with the default
     * configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Coil calls this factory to build the app's image loader. The memory cache may use 8% of the
     * app's available memory and keeps strong references. The disk cache in cacheDir may use 3% of
     * free disk space.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader(this).newBuilder()
            .memoryCachePolicy(CachePolicy.ENABLED)
            .memoryCache { MemoryCache.Builder(this@SmartPEFApplication).maxSizePercent(0.08).strongReferencesEnabled(true).build() }
            .diskCachePolicy(CachePolicy.ENABLED)
            .diskCache {
                // Cache headers are ignored, so cached images are served even when the server
                // marks them expired or not cacheable.
                DiskCache.Builder()
                    .directory(cacheDir)
                    .maxSizePercent(0.03)
                    .build()
            }
            .respectCacheHeaders(false)
            .logger(DebugLogger())
            .build()
    }
}
