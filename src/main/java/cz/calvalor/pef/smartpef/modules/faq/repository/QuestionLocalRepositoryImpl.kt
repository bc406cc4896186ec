/*
 * Stores the FAQ questions the user marked as favourite or liked in the shared app database,
 * handing each call to QuestionDao through one process-wide instance. Most methods pass straight
 * through. The two insert-or-update methods first try a full write. If that fails with
 * SQLiteConstraintException, they change only one flag on the row already stored under the
 * question's server ID. Favourites are read as a Flow and liked questions as LiveData.
 */
package cz.calvalor.pef.smartpef.modules.faq.repository

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.common.utils.BooleanUtils
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.faq.data.model.QuestionDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import kotlinx.coroutines.flow.Flow

class QuestionLocalRepositoryImpl private constructor(private val app: Application) : QuestionLocalRepository {

    private val questionDao : QuestionDao = AppDatabase.getInstance(app).questionDao()

    override fun getFavouriteQuestions(): Flow<List<QuestionEntity>> =
        questionDao.getFavouriteQuestions()

    override fun getLikedQuestions(): LiveData<List<QuestionEntity>> =
        questionDao.getLikedQuestions()

    /**
     * Looks a question up by its server ID string, whereas deleteQuestion takes a Long id.
     */
    override suspend fun getQuestionByID(serverID: String): QuestionEntity? =
        questionDao.getQuestionByID(serverID)

    override suspend fun insertQuestion(obj: QuestionEntity):Long =
        questionDao.insert(obj)

    override suspend fun updateQuestion(obj: QuestionEntity) {
        questionDao.update(obj)
    }

    override suspend fun deleteQuestion(id: Long) {
        questionDao.deleteQuestion(id)
    }

    override suspend fun removeAllQuestions() {
        questionDao.removeAllQuestions()
    }

    /**
     * On conflict only the favourite flag is written, so the liked flag and other stored fields
     * keep their values. obj must carry a non-null server ID and favourite flag, or the !! throws
     * NullPointerException.
     */
    override suspend fun insertOrUpdateFavouriteQuestion(obj: QuestionEntity) {
        try {
            questionDao.insertOrUpdateQuestion(obj)
        } catch (exc: SQLiteConstraintException) {
            questionDao.updateQuestionFavourite(
                obj.getServerID()!!,
                BooleanUtils.convertFromBoolean(obj.getIsFavouriteQuestion()!!)
            )
        }
    }

    /**
     * This uses the same fallback as the favourite case, but only the liked flag is updated. A
     * null server ID or liked value throws at the !!.
     */
    override suspend fun insertOrUpdateLikedQuestion(obj: QuestionEntity) {
        try {
            questionDao.insertOrUpdateQuestion(obj)
        } catch (exc: SQLiteConstraintException) {
            questionDao.updateQuestionLiked(obj.getServerID()!!, BooleanUtils.convertFromBoolean(obj.getIsLiked()!!))
        }
    }

    companion object {
        @Volatile
        private var instance : QuestionLocalRepositoryImpl? = null

        fun getInstance(app: Application) : QuestionLocalRepositoryImpl{
            // This uses the same double-checked locking as LastSearchLocalRepositoryImpl, so one
            // QuestionDao holder is shared across the app.
            return instance ?: synchronized(this){
                instance ?: QuestionLocalRepositoryImpl(app)
                    .also { instance = it }
            }
        }
    }
}
