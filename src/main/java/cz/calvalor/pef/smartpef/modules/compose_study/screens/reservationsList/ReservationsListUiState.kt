/*
 * UI state for the reservations list screen. It starts loading with login status unknown (null)
 * until ReservationsListViewModel sets it, and reservations are kept alongside their set of
 * distinct days.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList

import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto

data class ReservationsListUiState(
    val isLoading: Boolean = true,
    val isUserLoggedIn: Boolean? = null,
    val isError: Boolean = false,
    val hasNavigatedToHowToScreen: Boolean = false,
    val showStudyPromo: Boolean = false,
    val reservations: List<StudyReservationResponseDto> = listOf(),
    val distinctReservationDates: Set<String> = setOf()
)
