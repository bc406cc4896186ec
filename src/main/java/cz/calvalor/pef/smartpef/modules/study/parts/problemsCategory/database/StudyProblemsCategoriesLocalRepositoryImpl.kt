/*
 * Room-backed local store for study problem categories. Each call is passed straight to the DAO
 * taken from the app database singleton.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database

import android.app.Application
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse

class StudyProblemsCategoriesLocalRepositoryImpl(
    private val app: Application
): IStudyProblemsCategoriesLocalRepository {

    private val dao: StudyProblemsCategoryDao =
        AppDatabase.getInstance(app).studyProblemsCategoryDao()

    override suspend fun getAll(): List<StudyProblemsCategoryResponse> {
        return dao.getAll()
    }

    /**
     * Uses the plain REPLACE insert, so rows with matching keys are overwritten and stored rows
     * missing from the list are kept.
     */
    override suspend fun insert(list: List<StudyProblemsCategoryResponse>) {
        dao.insertStudyProblemsCategories(list)
    }
}
