/*
 * Holds the warnings screen's immutable display state: load, refresh and error flags, the fetched
 * warnings list (null before any load), and whether the snackbar is showing.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen

import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

data class WarningsMainUIState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isError: Boolean = false,
    val warnings: List<WarningsResponse>? = null,
    var isSnackBarShowing: Boolean = false
)
