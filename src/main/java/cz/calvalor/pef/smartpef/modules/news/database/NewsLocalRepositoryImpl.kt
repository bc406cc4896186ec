/*
 * Implements the news local repository by forwarding each call unchanged to the Room DAO it is
 * given, with no caching, mapping or error handling of its own.
 */
package cz.calvalor.pef.smartpef.modules.news.database

import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity

/**
 * Ordering, null results and conflict behaviour all come from NewsDao; for example, insertNew
 * replaces a stored row with the same id.
 */
class NewsLocalRepositoryImpl(private val newsDao: NewsDao): INewsLocalRepository {

    override suspend fun getNews(): List<NewEntity> {
        return newsDao.getNews()
    }

    override suspend fun insertNew(newEntity: NewEntity) {
        return newsDao.insertNew(newEntity)
    }

    override suspend fun deleteNew(newEntity: NewEntity) {
        return newsDao.deleteNew(newEntity)
    }

    override suspend fun getNewById(id: Long): NewEntity? {
        return newsDao.getNewById(id)
    }

    override suspend fun deleteNewById(id: Long) {
        return newsDao.deleteNewById(id)
    }

}
