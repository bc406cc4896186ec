/*
 * Deletes a work record from the selected day and, on success, sends an empty note for the same
 * contract and date. When isNonAcademic is true, no state change, snackbar or reload happens, so
 * only the backend calls run. Otherwise the loading flag is set before the delete and cleared
 * after it, and the day, the month list and the dashboard are reloaded whatever the outcome. The
 * contract and date come from the view model's state, and the selectedContract parameter reaches
 * only loadData.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun DayDetailViewModel.removeWorkRecord(
    isNonAcademic: Boolean,
    deletedRecord: MappedWorkRecordItem,
    deleteString: String,
    selectedContract: MappedEmploymentContract,
    listOfDaysInMonth: MappedDaysOfMonth,
    sharedViewModel: ListOfMonthDaysViewModel,
    sharedViewModelDashboard: AttendanceDashboardViewModel
) {
    if(!isNonAcademic) {
        _state.update {
            it.copy(
                isLoading = true,
                isError = false
            )
        }
    }

    // The authToken, selected contract, date and backendId must all be non-null, or this throws
    // before any request is sent.
    val result = attendanceRepository.deleteWorkRecordFromDay(
        token = authToken!!,
        contractId = _state.value.selectedContract!!.idOfContract,
        date = _state.value.selectedDayWithDashes!!,
        idpreruseni = deletedRecord.backendId!!
    )
    // The note call's result is ignored, so a failed note still ends in the success snackbar.
    if (result is CommunicationResult.Success) {
        //data smazana
        attendanceRepository.addNoteToDay(
            token = authToken!!,
            contractId = _state.value.selectedContract!!.idOfContract,
            date = _state.value.selectedDayWithDashes!!,
            note = ""
        )
        if (!isNonAcademic) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = false
                )
            }
            dataStoreRepository.setAttendanceSnackbar(deleteString)
            setShowSnackBar(true)
        }

    } else if (result is CommunicationResult.Error || result is CommunicationResult.Exception) {
        if(!isNonAcademic) {
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }

    // This runs after both success and failure, so the screen is refreshed from the backend either
    // way.
    if(!isNonAcademic) {
        loadData(_state.value.selectedDayWithDashes!!, selectedContract, listOfDaysInMonth)
        sharedViewModel.forceReload()
        // Launched separately, so this fetch does not hold back the dashboard reload and contract
        // reselection.
        viewModelScope.launch{
            fetchDaysOfMonth()
        }
        sharedViewModelDashboard.loadData()
        sharedViewModel.setSelectedContract(_state.value.selectedContract!!)
    }
}
