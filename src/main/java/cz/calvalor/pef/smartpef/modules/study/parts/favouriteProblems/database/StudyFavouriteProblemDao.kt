/*
 * Room DAO for the favourite-problem table, whose name comes from BuildConfig so the queries and
 * the entity refer to the same table. getAll returns LiveData that Room re-runs when the table
 * changes, and the other calls suspend.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import cz.calvalor.pef.smartpef.BuildConfig
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem

@Dao
interface StudyFavouriteProblemDao {

	@Query("SELECT * FROM ${BuildConfig.studyFavouriteProblemTableName}")
	fun getAll(): LiveData<List<StudyFavouriteProblem>>

	@Query(
		"SELECT * FROM ${BuildConfig.studyFavouriteProblemTableName} " +
					 "WHERE problemId = :problemId"
	)
	/**
	 * Returns null when no row has this problemId; if several rows match, only one is returned.
	 */
	suspend fun getByProblemId(problemId: Int): StudyFavouriteProblem?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(favouriteProblem: StudyFavouriteProblem)

	@Delete
	suspend fun delete(favouriteProblem: StudyFavouriteProblem)
}
