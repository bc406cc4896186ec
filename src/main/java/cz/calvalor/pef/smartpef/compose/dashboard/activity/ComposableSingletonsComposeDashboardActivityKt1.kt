/*
 * Holds the dashboard activity's content as one stored composable lambda that only calls
 * DashboardScaffoldScreen.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.dashboard.screens.DashboardScaffoldScreen

// Content of the dashboard activity
object `ComposableSingletons$ComposeDashboardActivityKt` {
    internal val dashboardScaffoldScreen: @Composable () -> Unit = {
        DashboardScaffoldScreen()
    }
}
