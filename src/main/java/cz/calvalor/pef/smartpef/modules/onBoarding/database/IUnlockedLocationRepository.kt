/*
 * Declares the suspend persistence contract for unlocked locations: insert returning a Long,
 * update, delete, lookup by Int id, and listing every stored location.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.database

import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation

interface IUnlockedLocationRepository {
    suspend fun insert(location: UnlockedLocation): Long
    suspend fun update(location: UnlockedLocation)
    suspend fun delete(location: UnlockedLocation)
    suspend fun findById(id: Int): UnlockedLocation?
    suspend fun getAll(): List<UnlockedLocation>
}
