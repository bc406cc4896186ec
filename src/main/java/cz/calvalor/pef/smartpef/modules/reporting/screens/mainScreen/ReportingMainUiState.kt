/*
 * Holds everything the reporting main screen draws, read from ReportingMainViewModel's state flow.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen

import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportingMainScreenTabItems
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse

/**
 * By default the screen is loading, the login is not yet checked (null), no lists have arrived,
 * and the tabs are in process, then solved.
 */
data class ReportingMainUiState(
    val isLoading: Boolean = true,
    val failure: Boolean = false,
    val userIsLoggedIn: Boolean? = null,
    val showSnackbar: Boolean = false,
    val solvedReports: List<ReportResponse>? = null,
    val inProcessReports: List<ReportResponse>? = null,
    val tabs: List<NewTabItem> = listOf(
        ReportingMainScreenTabItems.inProcessReports,
        ReportingMainScreenTabItems.solvedReports
    )
)
