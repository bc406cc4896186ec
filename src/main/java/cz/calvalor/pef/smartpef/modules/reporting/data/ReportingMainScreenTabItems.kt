/*
 * Holds the two reporting main screen tabs, each built only from its label string resource.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object ReportingMainScreenTabItems {
    val solvedReports = NewTabItem(
        R.string.reporting_tab_solved
    )
    val inProcessReports = NewTabItem(
        R.string.reporting_tab_in_process
    )
}
