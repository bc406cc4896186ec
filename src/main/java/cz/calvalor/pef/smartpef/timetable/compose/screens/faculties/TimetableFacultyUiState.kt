/*
 * Faculty-picker screen state: loading and error flags plus a faculty list that stays null until a
 * fetch succeeds.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.faculties

import androidx.compose.runtime.snapshots.SnapshotStateList
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

data class TimetableFacultyUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val faculties: SnapshotStateList<FacultyResponse>? = null,
)
