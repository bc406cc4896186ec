/*
 * Holds the reservation detail screen state, which starts out loading with no error, no
 * reservation and no items; the view model replaces it only through copy calls.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail

import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse

data class ReservationsDetailUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val reservation: StudyReservationResponseDto? = null,
    val studyProblemItems: List<StudyProblemsItemResponse> = emptyList()
)
