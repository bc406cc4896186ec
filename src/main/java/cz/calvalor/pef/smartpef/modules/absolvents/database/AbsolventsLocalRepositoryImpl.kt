/*
 * Implements the local repository on top of the DAO and keeps at most one history row per email.
 * An insert first reads every stored row, and a matching row only gets a new createdAt, which
 * moves it to the front of the newest-first, ten-row read.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database

import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent

class AbsolventsLocalRepositoryImpl(
    private val absolventsDao: AbsolventsDao
) : IAbsolventsLocalRepository {

    override suspend fun insertSearchedAbsolvent(searchedAbsolvent: SearchedAbsolvent) {

        // The whole table is loaded because the DAO has no lookup by email.
        val absolvents = absolventsDao.getAllSearchedAbsolvents()

        val existingAbsolvent = absolvents.find { it.email == searchedAbsolvent.email }

        // An already stored absolvent only gets its timestamp refreshed instead of a duplicate row
        if (existingAbsolvent != null) {
            existingAbsolvent.createdAt = System.currentTimeMillis()
            absolventsDao.updateSearchedAbsolvent(existingAbsolvent)
            return
        }

        absolventsDao.insertSearchedAbsolvent(searchedAbsolvent)
    }

    override suspend fun getLastSearchAbsolvents(): List<SearchedAbsolvent> {
        return absolventsDao.getLastSearchAbsolvents()
    }

    override suspend fun deleteSearchedAbsolvents() {
        absolventsDao.deleteSearchedAbsolvents()
    }
}
