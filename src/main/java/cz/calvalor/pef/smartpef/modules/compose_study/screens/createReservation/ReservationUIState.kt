/*
 * Lists the reservation screen states as nine singleton objects, so a when over ReservationUIState
 * can cover every case without an else branch.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation

sealed class ReservationUIState {
    data object Loading: ReservationUIState()
    data object Error: ReservationUIState()
    data object Success: ReservationUIState()
    data object Issue: ReservationUIState()
    data object Closed: ReservationUIState()
    data object SavingSuccess: ReservationUIState()
    data object SavingFailed: ReservationUIState()
    data object Full: ReservationUIState()
    data object TooLate: ReservationUIState()
}
