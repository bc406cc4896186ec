/*
 * Room row that records one favourite problem; id stays null until insert, when Room generates it.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems

import androidx.room.Entity
import androidx.room.PrimaryKey

import cz.calvalor.pef.smartpef.BuildConfig

@Entity(tableName = BuildConfig.studyFavouriteProblemTableName)
data class StudyFavouriteProblem(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var problemId: Int? = null
)
