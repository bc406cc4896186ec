/*
 * Declares the suspending local-storage operations for news entities: list all, insert, delete by
 * entity or id, and look up by id.
 */
package cz.calvalor.pef.smartpef.modules.news.database

import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity

interface INewsLocalRepository {

    suspend fun getNews(): List<NewEntity>

    suspend fun insertNew(newEntity: NewEntity)

    suspend fun deleteNew(newEntity: NewEntity)

    suspend fun getNewById(id: Long): NewEntity?

    suspend fun deleteNewById(id: Long)

}
