/*
 * Requests vacation dates for the selected contract; throws if the token or contract is null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

suspend fun NewAttendanceViewModel.fetchVacationsJob() = useCase.fetchVacationDates(
    authToken!!, _state.value.selectedEmploymentContract!!.idOfContract.toLong()
)
