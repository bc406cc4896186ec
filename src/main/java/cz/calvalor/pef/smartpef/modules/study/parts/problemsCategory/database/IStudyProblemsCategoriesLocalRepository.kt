/*
 * Contract for the on-device store of study problem categories, which reads every stored row and
 * saves a list.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database

import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse

interface IStudyProblemsCategoriesLocalRepository {
    suspend fun getAll(): List<StudyProblemsCategoryResponse>?
    suspend fun insert(list: List<StudyProblemsCategoryResponse>)
}
