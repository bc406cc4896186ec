/*
 * Holds the immutable state of the new vacation screen: loading and error flags, dialog and
 * snackbar visibility, the employment contracts with the selected contract ids, optional start and
 * end timestamps, the vacation day strings with the chosen half days, and contract errors keyed by
 * string.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedContractError

/**
 * Every one of the nineteen properties has a default, so NewVacationUiState() gives a state with
 * no flags set, null timestamps and empty collections; since all properties are val, a change
 * needs copy.
 */
data class NewVacationUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isConfirmationDialogShown: Boolean = false,
    val isErrorSnackbarShown: Boolean = false,
    val isSendVacationError: Boolean = false,
    val isLoadingVacationDays: Boolean = false,
    val showEmploymentContracts: Boolean = false,
    val showVacationHalfDays: Boolean = false,
    val isEmploymentContractError: Boolean = false,
    val isVacationDaysError: Boolean = false,
    val employmentContracts: List<MappedEmploymentContract> = emptyList(),
    val selectedEmploymentContractsIds: List<Int> = emptyList(),
    val vacationStartTimestamp: Long? = null,
    val vacationEndTimestamp: Long? = null,
    val vacationDays: List<String> = emptyList(),
    val selectedHalfDaysOfVacation: List<String> = emptyList(),
    val invalidVacationDaysMap: Map<String, MappedContractError> = emptyMap(),
    val infoModalText: String? = null,
    val showInfoDialog: Boolean = false
)
