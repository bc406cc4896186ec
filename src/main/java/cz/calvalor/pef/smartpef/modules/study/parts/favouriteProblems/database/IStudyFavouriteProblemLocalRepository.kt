/*
 * Local storage contract for favourite problems: a LiveData of all rows that follows table
 * changes, plus suspending lookup by problem id, insert and delete.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database

import androidx.lifecycle.LiveData

import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem

interface IStudyFavouriteProblemLocalRepository {

	fun getAll(): LiveData<List<StudyFavouriteProblem>>

	suspend fun getByProblemId(problemId: Int): StudyFavouriteProblem?

	suspend fun insert(favouriteProblem: StudyFavouriteProblem)

	suspend fun delete(favouriteProblem: StudyFavouriteProblem)

}
