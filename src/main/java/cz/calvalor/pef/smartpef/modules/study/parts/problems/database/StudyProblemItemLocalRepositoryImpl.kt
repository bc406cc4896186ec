/*
 * Repository backed by the shared AppDatabase singleton, forwarding each call straight to the
 * study problem DAO.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.database

import android.app.Application
import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse

class StudyProblemItemLocalRepositoryImpl(private val app : Application) : IStudyProblemItemLocalRepository {
    private val dao: StudyProblemItemDao =
        AppDatabase.getInstance(app).studyProblemsDao()

    override suspend fun getAll() = dao.getAll()

    /**
     * Calls the REPLACE insert directly rather than the DAO's delete-then-insert, so rows whose
     * ids are absent from the list stay in the table and rows with matching ids are overwritten.
     */
    override suspend fun insert(list: List<StudyProblemItemResponse>) = dao.insertStudyProblems(list)
    override fun getAllByCategory(categoryId : Int): LiveData<List<StudyProblemItemResponse>> = dao.getAllByCategory(categoryId)

    override suspend fun get(id: Long) = dao.get(id)
    override suspend fun getProblems(ids: List<Int>) = dao.getProblems(ids)
}
