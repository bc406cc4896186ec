/*
 * Holds the prefix that starts every dashboard tab route.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.navigation

object DashboardNavigationConstants {
    const val DASHBOARD_BASE = "dashboard_"
}
