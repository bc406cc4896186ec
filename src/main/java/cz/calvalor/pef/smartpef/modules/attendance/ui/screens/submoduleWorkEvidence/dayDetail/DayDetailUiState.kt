/*
 * Holds one immutable snapshot of a day's work-evidence screen: the selected day, month, year and
 * contract, that day's records, note and hour totals, plus loading, error, snackbar and dialog
 * flags. Being a data class, it is changed by building a new instance with copy().
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth

/**
 * The default instance is the state before any load: isLoading is true, isInitialized and
 * hasDataBeenLoaded are false, lists and sets are empty, hour totals are 0.0 and optional data is
 * null. vacationDates is a Set, so a date string added twice is stored once.
 */
data class DayDetailUiState(
    val isLoading: Boolean = true,
    val isInitialized: Boolean = false,
    val isError: Boolean = false,
    val hasDataBeenLoaded: Boolean = false,
    val mappedAttendanceRecords: List<MappedWorkRecordItem> = listOf(),
    val mappedNonAcademicWork: MappedNonAcademicWork? = null,
    val note: String? = null,

    val selectedDayOfMonthNumber: Int? = null,
    val selectedDayWithDashes: String? = null,

    val selectedContract: MappedEmploymentContract? = null,
    val codeList: MappedCodeListWrapper? = null,
    val snackbarText: String = "",
    val showSnackbar: Boolean = false,

    val listOfDaysInMonth: MappedDaysOfMonth? = null,
    val selectedMonth: String? = null,
    val selectedYear: String? = null,

    val hoursWorked: Double = 0.0,
    val hoursOfInterruption: Double = 0.0,

    val shouldShowBreak: Boolean = false,

    val isDeleteDialogShown: Boolean = false,
    val daysOfMonthDto: MappedDaysOfMonth? = null,
    val vacationDates: Set<String> = setOf(),

    )
