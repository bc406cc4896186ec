package cz.calvalor.pef.smartpef.common.intro.about.components

/**
 * Implementations register database listeners; callers call removeListener when the screen stops
 * needing updates.
 */
interface AboutFirebaseRepository {
    /**
     * Remove Listeners and destroy all of initialized callbacks from this class.
     */
    fun removeListener()
}
