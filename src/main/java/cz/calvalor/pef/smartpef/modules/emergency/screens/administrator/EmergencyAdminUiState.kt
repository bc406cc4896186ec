/*
 * Immutable snapshot of the emergency admin screen, starting in a loading state with the first tab
 * selected, no highlighted item and empty report lists.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator

import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse

data class EmergencyAdminUiState(
    val isLoading: Boolean = true,
    val tabIndex: Int = 0,
    val isError: Boolean = false,
    val highlightedItemId: Long? = null,
    val currentEmergencyMessages: List<EmergencyReportResponse> = emptyList(),
    val pastEmergencyMessages: List<EmergencyReportResponse> = emptyList()
)
