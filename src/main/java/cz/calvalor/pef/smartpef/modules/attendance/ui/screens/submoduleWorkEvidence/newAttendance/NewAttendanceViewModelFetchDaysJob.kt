/*
 * Requests the day overview for the selected contract and date; the token, contract and date must
 * already be set.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

suspend fun NewAttendanceViewModel.fetchDaysJob() = useCase.fetchDaysOfMonthOverview(
    authToken!!, _state.value.selectedEmploymentContract!!.idOfContract.toLong(),
    _state.value.selectedDate!!
)
