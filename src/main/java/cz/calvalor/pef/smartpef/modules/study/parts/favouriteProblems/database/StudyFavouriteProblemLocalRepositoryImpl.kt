/*
 * Implements the favourite-problem repository by passing every call unchanged to the DAO obtained
 * through AppDatabase.getInstance.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database

import android.app.Application

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem

class StudyFavouriteProblemLocalRepositoryImpl(app: Application) :
	IStudyFavouriteProblemLocalRepository {

	private val dao: StudyFavouriteProblemDao


	/**
	 * The DAO is fetched once, when the repository is constructed, and every later call reuses it.
	 */
	init {
		val db = AppDatabase.getInstance(app)
		dao = db.studyFavouriteProblemDao()
	}

	override fun getAll() = dao.getAll()

	override suspend fun getByProblemId(problemId: Int) = dao.getByProblemId(problemId)

	override suspend fun insert(favouriteProblem: StudyFavouriteProblem) =
		dao.insert(favouriteProblem)

	override suspend fun delete(favouriteProblem: StudyFavouriteProblem) =
		dao.delete(favouriteProblem)

}
