package cz.calvalor.pef.smartpef.modules.faq.repository

import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity
import kotlinx.coroutines.flow.Flow

/**
 * Search items are looked up by a String id. deleteSearchItem removes the given entity, while
 * deleteLastSearchItem takes no argument and leaves the choice of row to the implementation.
 */
interface LastSearchLocalRepository {

    /**
     * Used to fetch last searched questions.
     */
    fun getLastSearchItems(): Flow<List<LastSearchEntity>>

    /**
     * Inserts last searched question to DB.
     */
    suspend fun insertLastSearch(obj: LastSearchEntity)

    /**
     * Updates last searched question in DB.
     */
    suspend fun updateLastSearch(obj: LastSearchEntity)

    /**
     * Deletes specific last search question.
     */
    suspend fun deleteSearchItem(obj: LastSearchEntity)

    /**
     * Removes all last searched questions from DB.
     */
    suspend fun removeAllLastSearchItems()

    /**
     * Removes one last searched question from DB.
     */
    suspend fun deleteLastSearchItem()

    /**
     * Returns count of last searched questions saved in DB.
     */
    suspend fun getCount(): Int

    /**
     * Returns last search question item by its id.
     */
    suspend fun getLastSearchItemById(id: String): LastSearchEntity?

}
