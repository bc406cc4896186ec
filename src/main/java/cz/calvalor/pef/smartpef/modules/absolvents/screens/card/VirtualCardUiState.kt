/*
 * Holds what the virtual card screen shows, whether loading, failed, or the loaded absolvent
 * profile.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse

data class VirtualCardUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val absolventData: AbsolventResponse? = null
)
