/*
 * Requests the work record for the selected date, passing the state's code list and the contract's
 * academic-worker flag.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

suspend fun NewAttendanceViewModel.fetchWorkJob() = useCase.fetchWorkRecordByDay(
    authToken!!, _state.value.selectedEmploymentContract!!.idOfContract.toLong(),
    _state.value.selectedDate!!, _state.value.codeList,
    _state.value.selectedEmploymentContract!!.isAcademicWorker
)
