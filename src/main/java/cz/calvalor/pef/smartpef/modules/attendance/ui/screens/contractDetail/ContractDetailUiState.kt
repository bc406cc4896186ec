/*
 * Immutable snapshot of the contract detail screen that starts as loading with no contracts or
 * selection until the view model fills it.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract

data class ContractDetailUiState (
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val contracts: List<MappedEmploymentContract> = emptyList(),
    val selectedContract: MappedEmploymentContract? = null
)
