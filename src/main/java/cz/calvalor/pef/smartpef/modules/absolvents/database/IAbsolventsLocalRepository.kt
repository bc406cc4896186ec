/*
 * Contract for storing recent absolvent searches: record one search, read the latest ones, and
 * wipe them all.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database

import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent

interface IAbsolventsLocalRepository {

    suspend fun insertSearchedAbsolvent(searchedAbsolvent: SearchedAbsolvent)
    suspend fun getLastSearchAbsolvents(): List<SearchedAbsolvent>
    suspend fun deleteSearchedAbsolvents()
}
