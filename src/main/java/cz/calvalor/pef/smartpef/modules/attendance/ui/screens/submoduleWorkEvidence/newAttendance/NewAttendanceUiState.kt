/*
 * Holds one snapshot of everything the new attendance screen shows: loading and error flags,
 * snackbar and dialog visibility, the chosen contract and date, work records, notes, the code
 * list, day templates, per-field time validity and month-level date sets. Every field except
 * fetchedNote is read-only, so any other change needs copy() to make a new instance.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

/**
 * Defaults give the state before anything is set: isLoading and isNewNonAcademicEntry start true,
 * all validity and dialog flags start false, collections start empty, selections start null and
 * snackbarMessageId starts at 0. fetchedNote is a var, yet equals and hashCode still include it.
 */
data class NewAttendanceUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isSelectedDateError: Boolean = false,
    val isSnackbarShown: Boolean = false,
    val snackbarMessageId: Int = 0,
    val selectedEmploymentContract: MappedEmploymentContract? = null,
    val selectedDateTimestamp: Long? = null,
    val selectedDate: String? = null,
    val mappedAttendanceRecords: List<MappedWorkRecordItem> = emptyList(),
    val mappedNonAcademicWork: MappedNonAcademicWork? = null,
    var fetchedNote: String? = null,
    val note: String? = null,
    val codeList: MappedCodeListWrapper? = null,
    val templates : List<DayTemplateEntity> = emptyList(),
    val selectedTemplate: DayTemplateEntity? = null,
    val showSnackbarOnNavigationBack: Boolean = false,
    val isSelectedStartTimeValid: Boolean = false,
    val isSelectedEndTimeValid: Boolean = false,
    val isSelectedBreakStartTimeValid: Boolean = false,
    val isSelectedBreakEndTimeValid: Boolean = false,
    val hasAttemptedValidation: Boolean = false,
    val hasBeenValidated: Boolean = false,
    val isAttendanceValid: Boolean = false,
    val isSaveDialogShown: Boolean = false,
    val isWorkTypeSelectionDialogShown: Boolean = false,
    val vacationDates : Set<String> = emptySet(),
    val daysOfMonthDto: MappedDaysOfMonth? = null,
    val submittedMonths : Set<String> = emptySet(),
    val isNewNonAcademicEntry : Boolean = true

)
