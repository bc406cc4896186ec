/*
 * Bundles read-only download-screen state: loading and error flags, selected values such as
 * faculty, and a Schedule that stays null until it is set.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.download

import cz.calvalor.pef.smartpef.modules.timetable.communication.models.TimetableFaculty
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule

/**
 * Every field has a default, so the empty constructor gives an idle, error-free state.
 */
data class TimetableDownloadUiState(
    // Loading
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isErrorDialogShown: Boolean = false,

    // Values
    val audience: String? = null,
    val faculty: TimetableFaculty? = null,
    val isWeekOdd: Boolean = false,
    val uid: String? = null,

    val facultyId: Int? = null,
    // Download complete
    val schedule: Schedule? = null,
)
