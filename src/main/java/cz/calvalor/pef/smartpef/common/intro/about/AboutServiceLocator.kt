/*
 * Lazily builds one AboutRemoteRepositoryImpl and hands out that same instance until resetRepo
 * clears it, after which the next provide call builds a fresh one.
 */
package cz.calvalor.pef.smartpef.common.intro.about

import android.content.Context

import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository
import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.common.utils.ServiceLocator

import java.io.IOException

object AboutServiceLocator: ServiceLocator() {
    @Volatile
    var remoteRepository: AboutRemoteRepository? = null

    /**
     * Returns the cached repository, or creates and caches it; the Context is used only when a new
     * one is created.
     */
    fun provideAboutRemoteRepository(context: Context) = synchronized(this){
        remoteRepository ?: createAboutRemoteRepository(context)
    }

    private fun createAboutRemoteRepository(context: Context): AboutRemoteRepository {
        remoteRepository = AboutRemoteRepositoryImpl(context)
        return remoteRepository!!
    }

    @Throws(IOException::class)
    override fun resetRepo() {
        super.resetRepo()

        synchronized(lock) {
            remoteRepository = null
        }
    }
}
