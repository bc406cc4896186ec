/*
 * Contract for local storage of study problems, with suspend reads and writes plus a LiveData
 * query per category for observers. A null from get means no row has that id.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.database

import androidx.lifecycle.LiveData
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse

interface IStudyProblemItemLocalRepository {
    suspend fun getAll(): List<StudyProblemItemResponse>
    suspend fun insert(list: List<StudyProblemItemResponse>)
    fun getAllByCategory(categoryId: Int): LiveData<List<StudyProblemItemResponse>>
    suspend fun get(id: Long): StudyProblemItemResponse?
    suspend fun getProblems(ids: List<Int>): List<StudyProblemItemResponse>?
}
